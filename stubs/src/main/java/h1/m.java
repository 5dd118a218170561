/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelPicker library (obfuscated package h1), which no registry
 * serves: told the hour, minute and second picked in the time picker.
 */
package h1;

public interface m {
    void a(int hour, int minute, int second);
}
