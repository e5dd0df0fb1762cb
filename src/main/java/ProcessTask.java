class ProcessTask
implements Runnable {

    final ProcessContext owner;


    ProcessTask(ProcessContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainMenuBar9.process(ProcessContext.getOwner(owner));
    }
}
