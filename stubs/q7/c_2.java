// Stand-in for Firebase Installations' registration status; files store the ordinal, so the order
// is fixed.
package q7;

public enum c_2 {
    ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
}
