/*
 * Plain holder of one notice's message and type, which LoginStore.saveNotices writes out as JSON.
 */
package model;

public class Notice {

    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
