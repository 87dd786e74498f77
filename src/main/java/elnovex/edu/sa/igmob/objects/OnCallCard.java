/*
 * Serializable holder of one person's on-call details: name, badge, priority, rank, area, pager,
 * mobile and extension. Every value, including the numeric-looking ones, is kept as an unparsed
 * String with no checks, and each stays null until its setter is called, so readers must handle
 * null. Being Serializable, a whole card can be passed in an Intent extra or a Bundle.
 */
package elnovex.edu.sa.igmob.objects;

import java.io.Serializable;

public class OnCallCard implements Serializable {

	private String name;
	private String badge;
	private String priority;
	private String rank;
	private String area;
	private String pager;
	private String mobile;
	private String ext;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPager() {
		return pager;
	}

	public void setPager(String pager) {
		this.pager = pager;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

}
