/*
 * Plain mutable holder for one list item: a title, additional text, an icon id, an integer tag, a
 * locked flag and an invite-friends flag, each with a getter and a setter. There is no
 * constructor, so the fields start as null, 0 or false until they are set.
 */
package com.alrizo.tmtlite.models;

public class SectionItemData
{
    public String title;
    public String additionalText;
    public int iconId;
    public int tag;
    public boolean locked;
    public boolean isInviteFriends;

    public String getAdditionalText()
    {
        return additionalText;
    }

    public int getIconId()
    {
        return iconId;
    }

    public int getTag()
    {
        return tag;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isIsInviteFriends()
    {
        return isInviteFriends;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setAdditionalText(String additionalText)
    {
        this.additionalText = additionalText;
    }

    public void setIconId(int iconId)
    {
        this.iconId = iconId;
    }

    public void setIsInviteFriends(boolean isInviteFriends)
    {
        this.isInviteFriends = isInviteFriends;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
