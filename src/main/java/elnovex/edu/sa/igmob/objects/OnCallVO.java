/*
 * Holds an id and an ouname as Strings, each with a getter and setter that store values unchanged.
 */
package elnovex.edu.sa.igmob.objects;

public class OnCallVO {

	private String id;

	private String ouname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOuname() {
		return ouname;
	}

	public void setOuname(String ouname) {
		this.ouname = ouname;
	}

}
