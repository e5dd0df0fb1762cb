/**
 * Runnable that, when AppConfig.country passes FileUtils.isValid, loads that value into the
 * owner's target through MainMenuBar6.load, swallowing any exception the check or load throws.
 */
class NotifierTask implements Runnable {
   final MenuBarInvokeLaterAction7 owner;

   NotifierTask(MenuBarInvokeLaterAction7 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         if (FileUtils.isValid(AppConfig.country)) {
            MainMenuBar6.load(MenuBarInvokeLaterAction7.target(this.owner), AppConfig.country);
         }
      } catch (Exception e) {
      }

   }
}
