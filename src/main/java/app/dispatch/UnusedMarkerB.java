/*
 * Empty final class with no fields, methods or declared constructors.
 */
package app.dispatch;

public final class UnusedMarkerB {}
