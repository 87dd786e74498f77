/*
 * Pairs an item name with its count, held as a String, so callers format or parse it themselves.
 */
package elnovex.edu.sa.igmob.objects;

public class PendingVO {

	private String itemName;
	private String num;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
