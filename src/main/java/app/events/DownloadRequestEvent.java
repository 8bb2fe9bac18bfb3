package app.events;

/**
 * Posted on EventBus.getDefault(); carries no data.
 */
public final class DownloadRequestEvent {
}
