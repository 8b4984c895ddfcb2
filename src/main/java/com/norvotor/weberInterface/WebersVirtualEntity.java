/*
 * Requires implementers to accept a name through setName; nothing else is declared.
 */
package com.norvotor.weberInterface;

public interface WebersVirtualEntity {

    public void setName(String s);

}
