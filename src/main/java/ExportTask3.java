/**
 * Runnable that passes the owner of its DecoderHolder to MainMenuBar5.performToggleFlagD when run.
 */
class ExportTask3
implements Runnable {
    final DecoderHolder owner;

    ExportTask3(DecoderHolder decoderHolder) {
        this.owner = decoderHolder;
    }

    @Override
    public void run() {
        MainMenuBar5.performToggleFlagD(DecoderHolder.getOwner(this.owner));
    }
}
