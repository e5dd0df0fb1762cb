    /**
     * When run, calls ActionHost.exit with the owner of the held log.
     */
    class LogFlushTask implements Runnable {
        final DeferredAction19 log;
        LogFlushTask(DeferredAction19 log) { this.log = log; }
        public void run() { ActionHost.exit(log.owner); }
    }
