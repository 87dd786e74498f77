/*
 * Plain holder pairing a name with a queue string; both stay null until set.
 */
package elnovex.edu.sa.igmob.objects;

public class HospitalSites {

	private String name;
	private String queue;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

}
