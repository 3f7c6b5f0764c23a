/*
 * Applies one attach-state change for a named use case on the controller, and action chooses the
 * kind: 0 resets, 1 updates and any other value activates. Every branch logs the change, stores
 * the name, config, session config, extras and surfaces through attachState.setUseCase, and calls
 * updateSessionConfig.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class UseCaseRunnable implements Runnable {
   public final UseCaseController controller;
   public final String useCaseName;
   public final bw5 useCaseConfig;
   public final a17 sessionConfig;
   public final UseCaseBinding extras;
   public final List surfaceList;
   public final int action;

   public UseCaseRunnable(UseCaseController controller, String useCaseName, bw5 useCaseConfig, a17 sessionConfig
      , UseCaseBinding extras, List surfaceList, int action) {
      this.action = action;
      this.controller = controller;
      this.useCaseName = useCaseName;
      this.useCaseConfig = useCaseConfig;
      this.sessionConfig = sessionConfig;
      this.extras = extras;
      this.surfaceList = surfaceList;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
            controller.debugLog("Use case " + this.useCaseName + " RESET");
            controller.attachState.setUseCase(this.useCaseName, this.useCaseConfig, this.sessionConfig, this.extras, this.surfaceList);
            // Reset is the only branch that tears down and restarts the session, and it does both
            // before the config update.
            controller.resetSession();
            controller.restartSession();
            controller.updateSessionConfig();
            // Reset also tries to reopen, but only when the internal state is 9.
            if (controller.internalState == 9) {
               controller.tryReopen();
            }
            break;
         case 1:
            controller.debugLog("Use case " + this.useCaseName + " UPDATED");
            controller.attachState.setUseCase(this.useCaseName, this.useCaseConfig, this.sessionConfig, this.extras, this.surfaceList);
            controller.updateSessionConfig();
            break;
         default:
            controller.debugLog("Use case " + this.useCaseName + " ACTIVE");
            // attachInfos must be a LinkedHashMap, or the cast fails. When the name is new, an
            // entry is created first so it can be marked active before setUseCase runs.
            LinkedHashMap useCases = (LinkedHashMap)controller.attachState.attachInfos;
            UseCaseState useCaseState = (UseCaseState)useCases.get(this.useCaseName);
            if (useCaseState == null) {
               useCaseState = new UseCaseState(this.useCaseConfig, this.sessionConfig, this.extras, this.surfaceList);
               useCases.put(this.useCaseName, useCaseState);
            }
            useCaseState.active = true;
            controller.attachState.setUseCase(this.useCaseName, this.useCaseConfig, this.sessionConfig, this.extras, this.surfaceList);
            controller.updateSessionConfig();
            break;
      }
   }
}
