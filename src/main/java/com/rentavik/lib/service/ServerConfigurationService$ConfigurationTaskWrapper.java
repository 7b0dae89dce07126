package com.rentavik.lib.service;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * This inner wrapper is prepared to prevent recipients object from leaking.
 * Weak reference is used to reference recipients, because in normal case there
 * should be no hard references to recipients. There will be some call of remove
 * method... if it isn't the caller is responsible for such case and must take
 * care about removing unnecessary recipient; in other case we'll get into leak.
 * <p/>
 * This wrapper is used for task scheduling, because one wrapper contains only
 * one recipient, which can be enqueued in the executor as ready for applying
 * configuration.
 *
 */
class ServerConfigurationService$ConfigurationTaskWrapper extends WeakReference<Object>
        implements ServerConfigurationService$IServerConfigurable, Runnable {

    /**
     * Reference to configuration task to be executed in the executor. This field
     * will be {@code null} if configuration task isn't scheduled to run in
     * executor.
     */
    private Future<?> mRunningTask;

    /**
     * Constructs an instance with referenced object.
     *
     * @param aReferent
     *            a referent object
     */
    ServerConfigurationService$ConfigurationTaskWrapper(ServerConfigurationService$IServerConfigurable aReferent) {
        // Only a weak reference is kept; once the recipient is collected, run and
        // isConstantRecepient treat it as absent.
        super(aReferent);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.rentavik.lib.service.
     * ServerConfigurationService$IServerConfigurable
     * #configure(java.util.Map)
     */
    @Override
    public void configure(Map aConfig) {
        // only touches the referent; configuration is applied in run()
        get();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.ref.Reference#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object aObj) {
        // The argument must be a non-null wrapper; any other value throws ClassCastException or
        // NullPointerException.
        boolean res = false;
        ServerConfigurationService$IServerConfigurable inner = (ServerConfigurationService$IServerConfigurable)get();
        ServerConfigurationService$IServerConfigurable otherInner =
            ((ServerConfigurationService$ConfigurationTaskWrapper)aObj).getRecepient();
        // While both referents live, wrappers match by referent equality; otherwise only the
        // identical wrapper matches.
        if (null != inner && null != otherInner) {
            res = inner.equals(otherInner);
        } else {
            res = super.equals(aObj);
        }
        return res;
    }

    /**
     * @return the recipient referenced by this wrapper
     */
    ServerConfigurationService$IServerConfigurable getRecepient() {
        return (ServerConfigurationService$IServerConfigurable)super.get();
    }

    /**
     * @return a running configuration task or {@code null} if task isn't in
     *         executor queue
     */
    Future<?> getRunningTask() {
        return this.mRunningTask;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.ref.Reference#hashCode()
     */
    @Override
    public int hashCode() {
        Object inner = get();
        // The hash follows the referent while it lives and switches to the wrapper's identity hash
        // after collection.
        return null == inner ? super.hashCode() : inner.hashCode();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.rentavik.lib.service.
     * ServerConfigurationService$IServerConfigurable
     * #isConstantRecepient()
     */
    @Override
    public boolean isConstantRecepient() {
        ServerConfigurationService$IServerConfigurable inner = (ServerConfigurationService$IServerConfigurable)get();
        // A collected referent counts as non-constant.
        return null != inner ? inner.isConstantRecepient() : false;
    }

    /**
     * @return <code>true</code> if this recipient's configuration task is
     *         scheduled to be run by local executor. If not the recipient is not
     *         able to receive configuration.
     */
    boolean isScheduledInExecutor() {
        // Set only after submit returns, so a task that has already started may still report
        // false.
        return null != this.mRunningTask;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Read once into a local so the referent cannot be collected between the check and its
        // use.
        ServerConfigurationService$IServerConfigurable recipient = (ServerConfigurationService$IServerConfigurable)get();
        if (null != recipient) {
            // A future not yet set counts as not cancelled, so a task that starts before
            // setRunningTask still applies.
            if (null == mRunningTask || !mRunningTask.isCancelled()) {
                ServerConfigurationService.safeApplyConfiguration(recipient);
            } else {
                ServerConfigurationService.LOG.logDebug(ServerConfigurationService.TAG,
                        "Skipping config task for {0} "
                                + "due it was canceled",
                        recipient);
            }
        }
    }

    /**
     * Sets a task to erecuting with local executor.
     *
     * @param aRunnable
     *            a configuration task
     */
    void setRunningTask(Future<?> aRunnable) {
        this.mRunningTask = aRunnable;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.ref.Reference#toString()
     */
    @Override
    public String toString() {
        ServerConfigurationService$IServerConfigurable inner = (ServerConfigurationService$IServerConfigurable)get();
        return null == inner ? "no recipient" : inner.toString();
    }

}
