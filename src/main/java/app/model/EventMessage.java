/*
 * Int-coded EventBus event; NetworkApi posts 0 after a 10002 server reply.
 */
package app.model;

/**
 *@function:用于Activity通信消息事件分发管理
 */
public class EventMessage {

    public int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
