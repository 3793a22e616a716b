package ist.com.sdk;

/**
 * Date and time read back from a transmitter.
 */
public class TransmitterDate {
    private int year, month, day, hour, minute, second;

    public TransmitterDate(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
