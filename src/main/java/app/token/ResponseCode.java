package app.token;

/**
 * Outcome of a token request.
 */
public enum ResponseCode { OK, BAD_CONFIG, AUTH_ERROR }
