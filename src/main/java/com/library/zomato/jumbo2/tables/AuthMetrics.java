/*
 * Carries one token-renewal metric as a Java builder with public fields. Chainable setters cover
 * the per-event details, while the device and sign-in state fields are assigned directly. build
 * wraps the builder itself rather than a copy, so the AuthMetrics reads whatever the builder holds
 * at each access.
 */
package com.library.zomato.jumbo2.tables;

/**
 * A row of the sign-in metrics table: one step of renewing the access token, with the device's and the
 * session's sign-in state. Recorded by {@link com.library.zomato.jumbo2.JumboTracker}.
 */
public class AuthMetrics {

    /** The steps of renewing the access token. */
    public enum EventName {
        EVENT_TOKEN_FETCHER_STARTED,
        EVENT_TOKEN_FETCHER_RESPONSE_RECEIVED,
        EVENT_TOKEN_FETCHER_TOKEN_UPDATED,
        EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
        EVENT_TOKEN_FETCHER_RESPONSE_PARSING_FAILED,
        EVENT_TOKEN_FETCHER_RECEIVED_REFRESH_TOKEN_INVALID,
        EVENT_TOKEN_FETCHER_OAUTH_TOKENS_CLEARED
    }

    /** Why the token is renewed: ahead of expiry, or when a request found it expired. */
    public enum RenewTokenFlowType {
        PRE_RENEW,
        DYNAMIC
    }

    /**
     * This is the same builder object that build was called on, shared rather than copied.
     */
    public final Builder builder;

    private AuthMetrics(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        // Unset boxed fields print as null, for example AuthMetrics(EVENT_TOKEN_FETCHER_STARTED,
        // PRE_RENEW, status=null, reason=null).
        return "AuthMetrics(" + builder.eventName + ", " + builder.renewTokenFlowType + ", status=" + builder.statusCode
                + ", reason=" + builder.reason + ")";
    }

    public static class Builder {
        public String osVersion;
        public String deviceName;
        /**
         * Primitive flags default to false and startTimeNanos to 0 when never assigned. The boxed
         * tokenExpiresAt and statusCode default to null, which distinguishes an absent value from
         * zero.
         */
        public boolean oauthEnabled;
        public String loginType;
        public boolean hasAccessUuid;
        public boolean hasZomatoAccessToken;
        public boolean hasAccessToken;
        public boolean isLoggedIn;
        public boolean authSdkEnabled;
        public boolean authRefreshEnabled;
        public long startTimeNanos;
        public Long tokenExpiresAt;
        public RenewTokenFlowType renewTokenFlowType;
        public EventName eventName;
        public Integer statusCode;
        public String reason;
        public String stackTrace;
        public String exceptionName;
        public String retryInfo;

        public Builder setEventName(EventName eventName) { this.eventName = eventName; return this; }
        public Builder setStatusCode(Integer statusCode) { this.statusCode = statusCode; return this; }
        public Builder setReason(String reason) { this.reason = reason; return this; }
        public Builder setStackTrace(String stackTrace) { this.stackTrace = stackTrace; return this; }
        public Builder setExceptionName(String exceptionName) { this.exceptionName = exceptionName; return this; }
        public Builder setRenewTokenFlowType(RenewTokenFlowType type) { this.renewTokenFlowType = type; return this; }
        public Builder setRetryInfo(String retryInfo) { this.retryInfo = retryInfo; return this; }

        /**
         * No field is required. Calling build twice returns two rows backed by the same builder.
         */
        public AuthMetrics build() {
            return new AuthMetrics(this);
        }
    }
}
