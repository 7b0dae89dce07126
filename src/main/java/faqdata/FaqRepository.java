package faqdata;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the FAQ entries the server sent for as long as the app runs, and the search text that
 * filters them.
 */
public class FaqRepository
{
    private static FaqRepository instance;

    public List<FaqItem> items = new ArrayList<>();
    /**
     * Lower case; empty means no filter.
     */
    public String searchQuery = "";

    public static FaqRepository getInstance()
    {
        if (instance == null)
        {
            instance = new FaqRepository();
        }
        return instance;
    }

    /**
     * Appends the entry {"id", "title", "url"}.
     */
    public void addFromJson(JSONObject json)
    {
        items.add(new FaqItem(json.optInt("id"), json.optString("title"), json.optString("url")));
    }

    public List<FaqItem> getFilteredItems()
    {
        List<FaqItem> result = new ArrayList<>();
        for (FaqItem item : items)
        {
            if (item.getTitle().toLowerCase().contains(searchQuery))
            {
                result.add(item);
            }
        }
        return result;
    }
}
