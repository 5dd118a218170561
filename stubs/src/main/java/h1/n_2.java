/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelPicker library (obfuscated package h1), which no registry
 * serves: the time formatter: the labels of the minute (a), hour (b) and second (c) wheels.
 */
package h1;

public interface n_2 {
    String a(int minute);

    String b(int hour);

    String c(int second);
}
