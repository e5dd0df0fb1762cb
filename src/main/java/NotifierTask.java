class NotifierTask implements Runnable {
   final MenuInvokeLaterAction7 owner;

   NotifierTask(MenuInvokeLaterAction7 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         if (FileUtils.isValid(AppConfig.country)) {
            MainMenuBar6.load(MenuInvokeLaterAction7.target(this.owner), AppConfig.country);
         }
      } catch (Exception e) {
      }

   }
}
