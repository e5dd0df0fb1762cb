    class LogFlushTask implements Runnable {
        final LogWindow log;
        LogFlushTask(LogWindow log) { this.log = log; }
        public void run() { LogStore.flush(log.entries); }
    }
