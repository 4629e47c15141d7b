// Stand-in for EasyProtector 1.x (com.lahm.library), written for this project from its callers.
package com.lahm.library;

public interface EmulatorCheckCallback {
    /** Called when an emulator is found, with the build properties that gave it away. */
    void findEmulator(String emulatorInfo);
}
