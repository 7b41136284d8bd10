package app.common;

/**
 * Builder for TokenResult; TokenResult.defaultResult() sets the expiration timestamp to zero.
 */
public final class TokenResultBuilder {

    /**
     * This is a boxed Long, so it stays null until set, unlike a primitive.
     */
    public Long tokenExpirationTimestamp;
}
