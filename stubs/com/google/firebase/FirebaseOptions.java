// Stands in for com.google.firebase.FirebaseOptions (Firebase core): the ids an app instance is set up with (b = the application id, shrunk).
package com.google.firebase;

public final class FirebaseOptions {
    private final String projectId;
    private final String applicationId;
    private final String apiKey;
    /** The application (Google app) id under its shrunk name. */
    public final String b;

    private FirebaseOptions(String projectId, String applicationId, String apiKey) {
        this.projectId = projectId;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.b = applicationId;
    }

    public String getProjectId() { return projectId; }
    public String getApplicationId() { return applicationId; }
    public String getApiKey() { return apiKey; }

    public static final class Builder {
        private String projectId;
        private String applicationId;
        private String apiKey;

        public Builder setProjectId(String projectId) { this.projectId = projectId; return this; }
        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }
        public Builder setApiKey(String apiKey) { this.apiKey = apiKey; return this; }

        public FirebaseOptions build() { return new FirebaseOptions(projectId, applicationId, apiKey); }
    }
}
