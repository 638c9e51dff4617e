/* Stand-in for the native library of the Ping An electronic social-security-card SDK
   (libnllvm1624117532.so) that SplashActivity loads with System.loadLibrary: built on this machine
   (x86 or Arm) by the build, so the call succeeds; it holds no SDK code. */
int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return 0x00010006; /* JNI_VERSION_1_6 */
}
