/*
 * Holds six strings for a service prompt (content, icon, keyword, title, URL and service name),
 * set and read through plain accessors with no validation or defaults, so unset fields stay null.
 * The only logic is toString, which first lets PatchProxy supply a replacement result and
 * otherwise builds a readable dump of every field.
 */
package com.ralsavex.base.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class ServicePromptVo {
    /**
     * Shared by all instances and passed to the PatchProxy call in toString; when that call
     * returns a result with isSupported set, the result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tcPromptContent;
    private String tcPromptIcon;
    private String tcPromptKeyword;
    private String tcPromptTitle;
    private String tcPromptUrl;
    private String tcService;

    public String getTcPromptContent()
    {
        return this.tcPromptContent;
    }

    public String getTcPromptIcon()
    {
        return this.tcPromptIcon;
    }

    public String getTcPromptKeyword()
    {
        return this.tcPromptKeyword;
    }

    public String getTcPromptTitle()
    {
        return this.tcPromptTitle;
    }

    public String getTcPromptUrl()
    {
        return this.tcPromptUrl;
    }

    public String getTcService()
    {
        return this.tcService;
    }

    public void setTcPromptContent(String tcPromptContent)
    {
        this.tcPromptContent = tcPromptContent;
    }

    public void setTcPromptIcon(String tcPromptIcon)
    {
        this.tcPromptIcon = tcPromptIcon;
    }

    public void setTcPromptKeyword(String tcPromptKeyword)
    {
        this.tcPromptKeyword = tcPromptKeyword;
    }

    public void setTcPromptTitle(String tcPromptTitle)
    {
        this.tcPromptTitle = tcPromptTitle;
    }

    public void setTcPromptUrl(String tcPromptUrl)
    {
        this.tcPromptUrl = tcPromptUrl;
    }

    public void setTcService(String tcService)
    {
        this.tcService = tcService;
    }

    public String toString()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 335, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        // Fields appear in the order content, keyword, title, service, icon, URL rather than
        // declaration order, and string concatenation prints a null field as the word null inside
        // the quotes, e.g. tcPromptUrl='null'.
        return "ServicePromptVo{" + "tcPromptContent='" + this.tcPromptContent + '\'' + ", tcPromptKeyword='" + this.tcPromptKeyword + '\'' + ", tcPromptTitle='" + this.tcPromptTitle + '\'' + ", tcService='" + this.tcService + '\'' + ", tcPromptIcon='" + this.tcPromptIcon + '\'' + ", tcPromptUrl='" + this.tcPromptUrl + '\'' + '}';
    }
}
