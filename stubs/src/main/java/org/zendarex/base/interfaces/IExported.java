/*
 * Stand-in for the maker's framework, which no registry serves: the marker of exported classes.
 */
package org.zendarex.base.interfaces;

public interface IExported {
}
