/*
 * An immutable pair of an event type and a result code. Both are set once in the constructor and
 * only read afterwards.
 */
package app.model;

/**
 * Posted by the WeChat callbacks: type 2 = share done, type 3 = pay result (resultCode 0 = paid).
 */
public class PayEvent {
    private final int type;
    private final int resultCode;

    public PayEvent(int type, int resultCode) {
        this.type = type;
        this.resultCode = resultCode;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }
}
