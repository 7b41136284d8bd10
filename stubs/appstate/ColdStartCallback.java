// Stand-in for Firebase Perf's cold-start callback type.
package appstate;

public interface ColdStartCallback {}
