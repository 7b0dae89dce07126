package com.rentavik.lib.service;

import android.content.Context;

import com.rentavik.lib.constants.UriConstants;
import com.rentavik.lib.persistance.ObjectSaveLoadHandler;
import com.rentavik.lib.util.LoggerExt;
import com.rentavik.lib.util.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * <p>
 * This service controls server-defined configuration and notifies its recipients
 * about them.
 * </p>
 *
 * <p>
 * It manages only one thread, fetching configuration data from server and
 * notifying recipients in one thread. Routines, specific to recipients should be
 * processed asynchronously.
 * </p>
 *
 */
public class ServerConfigurationService {

    /**
     * Logger.
     */
    static final LoggerExt LOG = LoggerExt.getInstance();

    /**
     * Log tag
     */
    static final String TAG = ServerConfigurationService.class.getSimpleName();

    /**
     * Internal saving/loading handler
     */
    static ObjectSaveLoadHandler sFileHandler;

    /**
     * Internal executor
     */
    static ThreadPoolExecutor sConfigurator;

    /**
     * A set of object, interested in receiving a configuration data.
     */
    static final Set<IServerConfigurable> RECIPIENTS =
        new HashSet<IServerConfigurable>();

    /**
     * Hash of configuration data. This data is the one, that is passed to the
     * configurators to apply.
     */
    static final HashMap CONFIGURATION_DATA = new HashMap();

    /**
     * Test configuration to use as input.
     */
    static String sTestConfiguration;

    /**
     * Flag telling whether saved configuration should be loaded from file
     * system.
     */
    static boolean sLoadConfig = true;

    /**
     * Use service as singleton
     */
    private ServerConfigurationService() {
        super();
    }

    /**
     * Adds a recipient to configuration. If recipient is {@code null} the method
     * will do nothing.
     *
     * @param aRecipient
     *            a recipient
     */
    public static synchronized void
            addRecipient(IServerConfigurable aRecipient) {
        // A null recipient is ignored without logging.
        if (null != aRecipient) {
            ConfigurationTaskWrapper wrapper =
                new ConfigurationTaskWrapper(aRecipient);
            LOG.logDebug(TAG, "Adding new recipient {0}", aRecipient);
            // RECIPIENTS holds wrappers whose equality follows the referent. A duplicate leaves
            // the set unchanged, yet the new wrapper is still enqueued below, so re-adding
            // triggers another configure call.
            if (!RECIPIENTS.add(wrapper)) {
                LOG.logDebug(TAG,
                        "This {0} recipient has already been added.",
                        aRecipient);
            }
            // Does nothing before initService or after shutdown; initService later enqueues every
            // stored recipient.
            enqueueConfiguration(wrapper);
        }
    }

    /**
     * Creates the internal executor of this service
     */
    private static synchronized void createExecutor() {
        if (null == sConfigurator) {
            // A single worker thread means loading, fetching and configuring run strictly in
            // submission order.
            sConfigurator = (ThreadPoolExecutor)Executors
                .newFixedThreadPool(1, new ServerConfigurationService$3());
            sConfigurator.setKeepAliveTime(300L, TimeUnit.SECONDS);
        }
    }

    /**
     * Creates an instance of saving/loading handler
     *
     * @param aContext
     *            a context
     * @param aAppId
     *            an application id
     */
    private static void createFileHandler(Context aContext, String aAppId) {
        // Each application id gets its own saved file, for example id "abc" uses "server_cfg_abc".
        sFileHandler = new ObjectSaveLoadHandler(aContext,
            "server_cfg_" + aAppId);
    }

    /**
     * Creates a routine for getting configuration.
     *
     * @param aContext
     *            a context
     * @param aAppId
     *            a publisher's id
     * @return new {@link Runnable} reference
     */
    private static Runnable createLoadCfgRunnable(final Context aContext,
            final String aAppId) {
        return new Runnable() {

            /**
             * Internal saving/loading
             */
            private final ObjectSaveLoadHandler mFileHandler = sFileHandler;

            /*
             * (non-Javadoc)
             *
             * @see java.lang.Runnable#run()
             */
            @Override
            public void run() {
                // Any exception from network, parsing or saving ends the run without notifying
                // recipients. If parsing throws, the map has already been cleared.
                try {
                    String result;
                    Thread currThread = Thread.currentThread();
                    // A test configuration skips both the network request and the first interrupt
                    // check.
                    if (null == sTestConfiguration) {
                        // shutdownNow interrupts this thread, so a cancelled service stops before
                        // sending a request.
                        if (currThread.isInterrupted()) {
                            LOG.logDebug(TAG, "Cancel configuration task");
                            return;
                        } else {
                            UriConstants constants =
                                UriConstants.getInstance();
                            HttpHost targetHost =
                                new HttpHost(constants.getPrimaryHost());

                            ServerRequestBean postObject =
                                new ServerRequestBean();
                            postObject.setPublisher(aAppId);

                            Utils.configureServerRequestBean(aContext,
                                postObject);

                            String data = Utils.toJson(postObject);
                            LOG.logDebug(TAG, "Data to post: {0}", data);

                            HttpPost request =
                                new HttpPost(
                                    UriConstants.CONFIGURATION_URI);
                            HttpEntity entity =
                                new StringEntity(data, "UTF-8");
                            request.setEntity(entity);
                            HttpResponse response =
                                Utils.makeRequest(targetHost, request);
                            result =
                                EntityUtils.toString(
                                    response.getEntity());
                            LOG.logDebug(TAG,
                                    "Received configuration {0} from server.",
                                    result);
                        }
                    } else {
                        result = sTestConfiguration;
                        LOG.logDebug(TAG,
                                "Test configuration {0} applied.",
                                result);
                    }
                    // Checked again after the request, so a shutdown during the network call does
                    // not replace the data. An empty response keeps the previous configuration.
                    if (!currThread.isInterrupted()
                            && !"".equals(result)) {
                        // prepare cached data for applying configuration
                        CONFIGURATION_DATA.clear();
                        // Clearing first means keys missing from the new configuration disappear,
                        // unlike the merge of saved data in initService.
                        CONFIGURATION_DATA
                            .putAll(Utils.fromJson(result));

                        // save configuration
                        mFileHandler.save(CONFIGURATION_DATA);

                        // apply configuration for existing recepients.
                        Set<IServerConfigurable> recipients =
                            getRecipientsSnapshot();
                        for (IServerConfigurable r : recipients) {
                            safeApplyConfiguration(r);
                        }
                    }
                } catch (Exception e) {
                    // errors are ignored silently
                }
            }
        };
    }

    /**
     * Enables test configuration
     *
     * @param aConfiguration
     *            a configuration to use
     */
    public static void enableTestConfiguration(final String aConfiguration) {
        // Read when the fetch task runs, not when it is created; null restores fetching from the
        // server.
        sTestConfiguration = aConfiguration;
    }

    /**
     * Enqueues wrapper to local executor.
     *
     * @param aWrapper
     *            a wrapper
     */
    private static void enqueueConfiguration(final ConfigurationTaskWrapper aWrapper) {
        // Silently skipped when there is no executor or it has been shut down.
        if (null != sConfigurator && !sConfigurator.isShutdown()) {
            // schedule configuration task in executor
            Future<?> future = sConfigurator.submit(aWrapper);
            // The future is kept so removeRecipient can cancel it. The task may already be running
            // before this is set.
            aWrapper.setRunningTask(future);
            LOG.logDebug(TAG, "Working queue size {0}", sConfigurator
                .getQueue().size());
        }
    }

    /**
     * Thread-safe getter.
     *
     * @return a copy of all recipients at the moment of calling
     */
    static synchronized Set<IServerConfigurable> getRecipientsSnapshot() {
        // Copied under the class lock, so callers iterate without holding it.
        return new HashSet<IServerConfigurable>(RECIPIENTS);
    }

    /**
     * Gets a wrapper by passed recipient.
     *
     * @param aRecepient
     *            a recipient to find a wrapper for
     * @return found wrapper or {@code null}.
     */
    private static ConfigurationTaskWrapper getWrapperByRecepient(
            IServerConfigurable aRecepient) {
        // Matching uses the referent's equals; wrappers whose referent was collected never match.
        Set<IServerConfigurable> recipients = getRecipientsSnapshot();
        for (IServerConfigurable recepient : recipients) {
            ConfigurationTaskWrapper wrapper =
                (ConfigurationTaskWrapper)recepient;
            IServerConfigurable wraped = wrapper.getRecepient();
            if (null != wraped && wraped.equals(aRecepient)) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Initialize service with context and application id. Calling of this method
     * is mandatory.
     *
     * @param aContext
     *            a context
     * @param aAppId
     *            an application's id
     */
    public static synchronized void initService(Context aContext,
            final String aAppId) {
        // The executor and file handler must exist before the runnable is created, because the
        // runnable captures sFileHandler when it is built.
        createExecutor();
        createFileHandler(aContext, aAppId);
        final Runnable taskToRun = createLoadCfgRunnable(aContext, aAppId);
        // A local copy, because shutdown may null sConfigurator while this task is still queued.
        final ThreadPoolExecutor configurator = sConfigurator;

        configurator.execute(new Runnable() {

            /**
             * Internal saving/loading
             */
            private final ObjectSaveLoadHandler mFileHandler = sFileHandler;

            /*
             * (non-Javadoc)
             *
             * @see java.lang.Runnable#run()
             */
            @Override
            public void run() {
                // Saved data is read only on the first init and after shutdown resets sLoadConfig;
                // a null result means fetch at once.
                @SuppressWarnings("unchecked")
                HashMap<String, String> loaded =
                    sLoadConfig
                        ? (HashMap<String, String>)mFileHandler.load() : null;
                if (null != loaded) {
                    LOG.logDebug(TAG,
                            "Loaded saved configuration {0} from fs.",
                            loaded);
                    // Merges into existing data without clearing it first.
                    CONFIGURATION_DATA.putAll(loaded);
                    sLoadConfig = false;

                    // saved configuration is loaded, plan fetching a new one
                    configurator.execute(taskToRun);
                } else {
                    // fetch configuration right away
                    taskToRun.run();
                }
            }
        });

        // Recipients added before initialisation, or kept across shutdown, are configured through
        // the new executor.
        Set<IServerConfigurable> recipients = getRecipientsSnapshot();
        for (IServerConfigurable recipient : recipients) {
            ConfigurationTaskWrapper wrapper =
                (ConfigurationTaskWrapper)recipient;
            enqueueConfiguration(wrapper);
        }
    }

    /**
     * Removes a recipient from configuration. If recipient is {@code null} the
     * method will do nothing. This method won't execute a configurator assigned
     * for this configuration.
     *
     * @param aRecipient
     *            a recipient
     */
    public static synchronized void removeRecipient(
            IServerConfigurable aRecipient) {
        // Works with or without an executor; the queue is only logged when an executor exists.
        if (null != aRecipient) {
            ConfigurationTaskWrapper wrapper =
                getWrapperByRecepient(aRecipient);
            if (null != wrapper) {
                LOG.logDebug(TAG, "Removing recipient {0}", aRecipient);
                RECIPIENTS.remove(wrapper);
                // cancel(true) interrupts a running task; a queued one stays in the queue but is
                // skipped when taken. The queue is read only for logging.
                if (wrapper.isScheduledInExecutor()) {
                    wrapper.getRunningTask().cancel(true);
                    if (null != sConfigurator) {
                        BlockingQueue<Runnable> queue = sConfigurator.getQueue();
                        LOG.logDebug(TAG, "Working queue size {0}", queue
                                .size());
                    }
                }
            }
        }
    }

    /**
     * Safely applies configuration for the recipient. If recipient is
     * {@code null}, this method does noting.
     *
     * @param aRecipient
     *            a recipient
     */
    static void safeApplyConfiguration(IServerConfigurable aRecipient) {
        if (null != aRecipient) {
            try {
                LOG.logInfo(TAG, "Running configuration for {0}",
                        aRecipient);
                // Recipients receive the shared live map rather than a copy. An exception in one
                // recipient is logged and does not stop the others.
                aRecipient.configure(CONFIGURATION_DATA);
            } catch (Exception e) {
                LOG.logThrowable(TAG, e);
            }
        }
    }

    /**
     * Cancels internal thread and frees resources.
     */
    public static synchronized void shutdown() {
        // A second call does nothing, because sConfigurator is already null.
        if (null != sConfigurator) {
            final ExecutorService executor = sConfigurator;
            // Nulled at once, so new additions are only stored and a later initService builds a
            // fresh executor.
            sConfigurator = null;
            // the shutdown itself is queued behind the pending tasks
            executor.execute(new Runnable() {

                /* (non-Javadoc)
                 * @see java.lang.Runnable#run()
                 */
                @Override
                public void run() {
                    Utils.lowerCurrentThreadPriority();
                    LOG.logDebug(TAG, "Shutting down configuration service...");
                    // Pending tasks ahead of this one have already run. shutdownNow discards tasks
                    // queued after it and interrupts this thread.
                    executor.shutdownNow();
                    // Makes the next initService read the saved configuration from the file again.
                    sLoadConfig = true;

                    // clean up old configurables
                    synchronized (ServerConfigurationService.class) {
                    Set<IServerConfigurable> recipients = getRecipientsSnapshot();
                    for (IServerConfigurable recipient : recipients) {
                        IServerConfigurable configurable =
                            ((ConfigurationTaskWrapper)recipient).getRecepient();
                        if (null == configurable) {
                            RECIPIENTS.remove(recipient);
                        } else {
                            if (!configurable.isConstantRecepient()) {
                                RECIPIENTS.remove(recipient);
                            }
                        }
                    }
                    }
                }
            });
        }
    }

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
    static class ConfigurationTaskWrapper extends WeakReference<Object>
            implements IServerConfigurable, Runnable {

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
        ConfigurationTaskWrapper(IServerConfigurable aReferent) {
            // Only a weak reference is kept; once the recipient is collected, run and
            // isConstantRecepient treat it as absent.
            super(aReferent);
        }

        /*
         * (non-Javadoc)
         *
         * @see com.rentavik.lib.service.
         * IServerConfigurable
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
            IServerConfigurable inner = (IServerConfigurable)get();
            IServerConfigurable otherInner =
                ((ConfigurationTaskWrapper)aObj).getRecepient();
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
        IServerConfigurable getRecepient() {
            return (IServerConfigurable)super.get();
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
         * IServerConfigurable
         * #isConstantRecepient()
         */
        @Override
        public boolean isConstantRecepient() {
            IServerConfigurable inner = (IServerConfigurable)get();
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
            IServerConfigurable recipient = (IServerConfigurable)get();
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
            IServerConfigurable inner = (IServerConfigurable)get();
            return null == inner ? "no recipient" : inner.toString();
        }

    }

}
