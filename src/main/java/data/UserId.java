package data;

/**
 * The sender of a chat message, as the server names it.
 */
public class UserId
{
    private final String value;

    public UserId(String value)
    {
        this.value = value;
    }

    /**
     * The form stored in a message's "sender" field.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * The name shown above a received message.
     */
    public String getName()
    {
        return value;
    }
}
