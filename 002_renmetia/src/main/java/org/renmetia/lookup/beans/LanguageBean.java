/*
 * Always reports the fixed language code "de" from getLang.
 */
package org.renmetia.lookup.beans;

public class LanguageBean
{
    public String getLang()
    {
        return "de";
    }
}
