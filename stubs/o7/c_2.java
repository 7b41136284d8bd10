// Stand-in for Firebase's component provider type.
package o7;

public interface c_2 {}
