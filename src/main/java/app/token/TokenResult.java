/*
 * Holds the outcome of one token request: the token string, its expiration timestamp and a
 * response code, all fixed at construction. Equality and hashing cover all three fields and accept
 * null token or code; defaultResult() hands out a builder rather than an instance.
 */
package app.token;

import app.common.TokenResultBuilder;

public final class TokenResult {

	public final String token;
	public final long tokenExpirationTimestamp;
	public final ResponseCode responseCode;

	public TokenResult(String token, long expiration, ResponseCode responseCode) {
		this.token = token;
		this.tokenExpirationTimestamp = expiration;
		this.responseCode = responseCode;
	}

	/**
	 * Returns a builder whose expiration timestamp is set to zero.
	 */
	public static TokenResultBuilder defaultResult() {
		TokenResultBuilder builder = new TokenResultBuilder();
		builder.tokenExpirationTimestamp = 0L;
		return builder;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof TokenResult) {
			TokenResult that = (TokenResult) obj;
			// Null fields equal only other null fields, matching hashCode(), where a null field
			// contributes 0.
			return (this.token == null ? that.token == null
					: this.token.equals(that.token))
					&& this.tokenExpirationTimestamp == that.tokenExpirationTimestamp
					&& (this.responseCode == null ? that.responseCode == null
							: this.responseCode.equals(that.responseCode));
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= (this.token == null) ? 0 : this.token.hashCode();
		h *= 1000003;
		// The compound ^= narrows the long to int, so this folds the high 32 bits into the low 32;
		// a zero timestamp adds nothing.
		h ^= (this.tokenExpirationTimestamp >>> 32) ^ this.tokenExpirationTimestamp;
		h *= 1000003;
		h ^= (this.responseCode == null) ? 0 : this.responseCode.hashCode();
		return h;
	}

	@Override
	public final String toString() {
		return "TokenResult{" + "token=" + token + ", tokenExpirationTimestamp="
				+ tokenExpirationTimestamp + ", responseCode=" + responseCode + "}";
	}

}
