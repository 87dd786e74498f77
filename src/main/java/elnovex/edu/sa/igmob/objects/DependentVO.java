/*
 * Pairs an employee with one dependent: flags for whether the employee has a dependent and whether
 * each side has an appointment, a clickable flag, and for each side a number or badge, MRN, names,
 * sex, confidentiality level and mobile number, plus the relationship between them and an alias.
 * Every accessor only stores or returns its field, so nothing here derives one value from another
 * or checks that the flags agree with the data. Unlike AppointmentVO, the class does not implement
 * Serializable.
 */
package elnovex.edu.sa.igmob.objects;

public class DependentVO {
	
	/**
	 * The flags are Boolean objects rather than primitives, so each has three states: null until
	 * set, then true or false. Using one directly in an if or with ! unboxes it and throws
	 * NullPointerException when it was never set; Boolean.TRUE.equals(flag) treats null as false.
	 */
	protected Boolean employeeHasDependent;
	protected Boolean employeeHasAppointment;
	protected Boolean dependentHasAppointment;
	/**
	 * The clickable flag is stored independently of the appointment flags; nothing here sets it
	 * from them.
	 */
	protected Boolean clickable;
	
	
	/**
	 * The employee fields are all text, including the employee number and MRN, so leading zeros
	 * are kept and no numeric check is made.
	 */
	protected String employeeNumber;
	protected String employeeMRN;
	protected String englishEmployeeName;

	/**
	 * The formatted full names are stored separately from englishEmployeeName and are not built
	 * from it.
	 */
	protected String englishEmployeeFullFormattedName;
	protected String arabicEmployeeFullFormattedName;
	protected String englishEmployeeSex;
	/**
	 * Confidentiality levels are kept as English text for each side, with no fixed set of values
	 * here.
	 */
	protected String englishEmployeeConfidentialityLevel;
	protected String englishDependentConfidentialityLevel;
	protected String employeeMobileNumber;
	protected String dependentMobileNumber;
	protected String employeeDependentRelationship;
	
	/**
	 * The dependent has a badge where the employee has an employee number.
	 */
	protected String dependentBadge;
	protected String dependentMRN;
	protected String englishDependentName;

	protected String englishDependentFullFormattedName;
	protected String arabicDependentFullFormattedName;
	
	protected String englishDependentSex;
	/**
	 * The alias is not tied to either side by any code here.
	 */
	protected String alias;
	
	
	
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getEmployeeNumber() {
		return employeeNumber;
	}
	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}
	public String getEmployeeMRN() {
		return employeeMRN;
	}
	public void setEmployeeMRN(String employeeMRN) {
		this.employeeMRN = employeeMRN;
	}
	public String getEnglishEmployeeName() {
		return englishEmployeeName;
	}
	public void setEnglishEmployeeName(String englishEmployeeName) {
		this.englishEmployeeName = englishEmployeeName;
	}
	public String getEnglishEmployeeFullFormattedName() {
		return englishEmployeeFullFormattedName;
	}
	public void setEnglishEmployeeFullFormattedName(
			String englishEmployeeFullFormattedName) {
		this.englishEmployeeFullFormattedName = englishEmployeeFullFormattedName;
	}
	public String getArabicEmployeeFullFormattedName() {
		return arabicEmployeeFullFormattedName;
	}
	public void setArabicEmployeeFullFormattedName(
			String arabicEmployeeFullFormattedName) {
		this.arabicEmployeeFullFormattedName = arabicEmployeeFullFormattedName;
	}
	public String getEnglishEmployeeSex() {
		return englishEmployeeSex;
	}
	public void setEnglishEmployeeSex(String englishEmployeeSex) {
		this.englishEmployeeSex = englishEmployeeSex;
	}
	public String getEnglishEmployeeConfidentialityLevel() {
		return englishEmployeeConfidentialityLevel;
	}
	public void setEnglishEmployeeConfidentialityLevel(String englishEmployeeConfidentialityLevel) {
		this.englishEmployeeConfidentialityLevel = englishEmployeeConfidentialityLevel;
	}
	public String getEmployeeMobileNumber() {
		return employeeMobileNumber;
	}
	public void setEmployeeMobileNumber(String employeeMobileNumber) {
		this.employeeMobileNumber = employeeMobileNumber;
	}
	public String getDependentBadge() {
		return dependentBadge;
	}
	public void setDependentBadge(String dependentBadge) {
		this.dependentBadge = dependentBadge;
	}
	public String getDependentMRN() {
		return dependentMRN;
	}
	public void setDependentMRN(String dependentMRN) {
		this.dependentMRN = dependentMRN;
	}
	public String getEnglishDependentName() {
		return englishDependentName;
	}
	public void setEnglishDependentName(String englishDependentName) {
		this.englishDependentName = englishDependentName;
	}
	public String getEnglishDependentFullFormattedName() {
		return englishDependentFullFormattedName;
	}
	public void setEnglishDependentFullFormattedName(
			String englishDependentFullFormattedName) {
		this.englishDependentFullFormattedName = englishDependentFullFormattedName;
	}
	public String getArabicDependentFullFormattedName() {
		return arabicDependentFullFormattedName;
	}
	public void setArabicDependentFullFormattedName(String arabicDependentFullFormattedName) {
		this.arabicDependentFullFormattedName = arabicDependentFullFormattedName;
	}
	public String getEnglishDependentSex() {
		return englishDependentSex;
	}
	public void setEnglishDependentSex(String englishDependentSex) {
		this.englishDependentSex = englishDependentSex;
	}
	public String getEnglishDependentConfidentialityLevel() {
		return englishDependentConfidentialityLevel;
	}
	public void setEnglishDependentConfidentialityLevel(String englishDependentConfidentialityLevel) {
		this.englishDependentConfidentialityLevel = englishDependentConfidentialityLevel;
	}
	public String getDependentMobileNumber() {
		return dependentMobileNumber;
	}
	public void setDependentMobileNumber(String dependentMobileNumber) {
		this.dependentMobileNumber = dependentMobileNumber;
	}
	public String getEmployeeDependentRelationship() {
		return employeeDependentRelationship;
	}
	public void setEmployeeDependentRelationship(String employeeDependentRelationship) {
		this.employeeDependentRelationship = employeeDependentRelationship;
	}
	/**
	 * Boolean getters use the get prefix and return the wrapper as stored, which may be null.
	 */
	public Boolean getEmployeeHasAppointment() {
		return employeeHasAppointment;
	}
	public void setEmployeeHasAppointment(Boolean employeeHasAppointment) {
		this.employeeHasAppointment = employeeHasAppointment;
	}
	public Boolean getDependentHasAppointment() {
		return dependentHasAppointment;
	}
	public void setDependentHasAppointment(Boolean dependentHasAppointment) {
		this.dependentHasAppointment = dependentHasAppointment;
	}
	public Boolean getClickable() {
		return clickable;
	}
	public void setClickable(Boolean clickable) {
		this.clickable = clickable;
	}
	/**
	 * employeeHasDependent is set independently of the dependent fields, so it can be true while
	 * they are null, or false while they hold values.
	 */
	public Boolean getEmployeeHasDependent() {
		return employeeHasDependent;
	}
	public void setEmployeeHasDependent(Boolean employeeHasDependent) {
		this.employeeHasDependent = employeeHasDependent;
	}
	
}
