/**
 * When run, calls editSettings on the ruler that RulerAction.getRuler returns for its action.
 */
class RulerTaskRunner implements Runnable {

    RulerTaskRunner(RulerAction rulerAction) {
        action = rulerAction;
    }

    public void run() {
        RulerAction.getRuler(action).editSettings();
    }

    final RulerAction action;
}
