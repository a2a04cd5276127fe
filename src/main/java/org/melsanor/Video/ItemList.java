/*
 * Ordered, index-based store of tab pages; getItem throws for an index outside the list, as
 * ArrayList does.
 */
package org.melsanor.Video;

import java.util.ArrayList;

public final class ItemList
{
ArrayList items = new ArrayList();

public final TabPage getItem(int index)
{
return (TabPage)this.items.get(index);
}

public final void addItem(TabPage page)
{
this.items.add(page);
}
  }
