// Stands in for com.google.firebase.analytics.connector.a: Firebase's AnalyticsConnector under its shrunk name
// (no analytics here; nothing implements it).
package com.google.firebase.analytics.connector;

public interface a {
}
