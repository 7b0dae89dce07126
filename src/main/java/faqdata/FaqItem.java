package faqdata;

/**
 * One FAQ entry from the support server: its id, question and page URL.
 */
public class FaqItem
{
    private final int id;
    private final String title;
    private final String url;

    public FaqItem(int id, String title, String url)
    {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }
}
