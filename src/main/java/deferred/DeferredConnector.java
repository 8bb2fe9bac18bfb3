package deferred;

/** A connector that has become available; get() returns it. */
public interface DeferredConnector {

    Object get();
}
