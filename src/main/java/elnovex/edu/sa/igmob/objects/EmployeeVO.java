/*
 * Holds one employee's profile as a flat set of fields: identity, names in Arabic and English,
 * contact numbers, organisational placement from hospital down to unit, grade data, leave status
 * and an image location. Each field has a plain getter and setter pair that stores or returns the
 * value unchanged, with no validation, conversion or cross-field checks. Every field except the
 * Integer person id is a String, so numeric and date values pass through as text. Fields are
 * protected, so subclasses can read and write them without going through the accessors.
 */
package elnovex.edu.sa.igmob.objects;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * until its setters are called.
 */
public class EmployeeVO {

	/**
	 * Boxed Integer rather than int, so an unset id stays null, and a caller that unboxes it to
	 * int before it is set gets a NullPointerException.
	 */
	protected Integer personId;

	/**
	 * The Arabic and English names are independent fields; setting one does not fill in or change
	 * the other.
	 */
	protected String arabicFullName;
	
	protected String englishFullName;

	protected String emailAddress;

	protected String employeeNumber;

	protected String englishPositionName;

	protected String englishJobTitle;

	protected String workExtensionNumber;

	protected String mobileNumber;

	protected String businessMobileNumber;

	protected String pagerNumber;

	protected String shortCode;

	/**
	 * The hospital, branch, group, division, department, section and unit fields are stored
	 * separately, with nothing in this class tying one level to another.
	 */
	protected String englishHospital;

	protected String englishBranch;

	protected String englishGroup;

	protected String englishDivision;

	protected String englishDepartment;

	protected String englishSection;

	protected String englishUnit;

	protected String englishTitle;

	protected String englishGender;

	protected String englishNationality;

	/**
	 * Grade and step values are kept as text, so String ordering applies unless callers parse
	 * them; for example "10" compares before "9".
	 */
	protected String positionGrade;

	protected String employeeGrade;

	protected String employeeStep;

	/**
	 * Kept as a String, so any arithmetic on the balance needs the caller to parse it first.
	 */
	protected String leaveBalance;

	/**
	 * Free text rather than a boolean, and not checked against leaveEndDate, so the two can
	 * disagree.
	 */
	protected String onLeaveFlag;
	
	protected String leaveEndDate;

	/**
	 * Stored as given; this class neither resolves nor checks the location.
	 */
	protected String imageLocation;

	/**
	 * Accessors return the field directly, and because String and Integer are immutable, callers
	 * cannot alter this object through a returned value.
	 */
	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public String getEnglishFullName() {
		return englishFullName;
	}

	public void setEnglishFullName(String englishFullName) {
		this.englishFullName = englishFullName;
	}

	public String getArabicFullName() {
		return arabicFullName;
	}

	public void setArabicFullName(String arabicFullName) {
		this.arabicFullName = arabicFullName;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public String getEnglishPositionName() {
		return englishPositionName;
	}

	public void setEnglishPositionName(String englishPositionName) {
		this.englishPositionName = englishPositionName;
	}

	public String getEnglishJobTitle() {
		return englishJobTitle;
	}

	public void setEnglishJobTitle(String englishJobTitle) {
		this.englishJobTitle = englishJobTitle;
	}

	public String getWorkExtensionNumber() {
		return workExtensionNumber;
	}

	public void setWorkExtensionNumber(String workExtensionNumber) {
		this.workExtensionNumber = workExtensionNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getBusinessMobileNumber() {
		return businessMobileNumber;
	}

	public void setBusinessMobileNumber(String businessMobileNumber) {
		this.businessMobileNumber = businessMobileNumber;
	}

	public String getPagerNumber() {
		return pagerNumber;
	}

	public void setPagerNumber(String pagerNumber) {
		this.pagerNumber = pagerNumber;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public String getEnglishHospital() {
		return englishHospital;
	}

	public void setEnglishHospital(String englishHospital) {
		this.englishHospital = englishHospital;
	}

	public String getEnglishBranch() {
		return englishBranch;
	}

	public void setEnglishBranch(String englishBranch) {
		this.englishBranch = englishBranch;
	}

	public String getEnglishGroup() {
		return englishGroup;
	}

	public void setEnglishGroup(String englishGroup) {
		this.englishGroup = englishGroup;
	}

	public String getEnglishDivision() {
		return englishDivision;
	}

	public void setEnglishDivision(String englishDivision) {
		this.englishDivision = englishDivision;
	}

	public String getEnglishDepartment() {
		return englishDepartment;
	}

	public void setEnglishDepartment(String englishDepartment) {
		this.englishDepartment = englishDepartment;
	}

	public String getEnglishSection() {
		return englishSection;
	}

	public void setEnglishSection(String englishSection) {
		this.englishSection = englishSection;
	}

	public String getEnglishUnit() {
		return englishUnit;
	}

	public void setEnglishUnit(String englishUnit) {
		this.englishUnit = englishUnit;
	}

	public String getEnglishTitle() {
		return englishTitle;
	}

	public void setEnglishTitle(String englishTitle) {
		this.englishTitle = englishTitle;
	}

	public String getEnglishGender() {
		return englishGender;
	}

	public void setEnglishGender(String englishGender) {
		this.englishGender = englishGender;
	}

	public String getEnglishNationality() {
		return englishNationality;
	}

	public void setEnglishNationality(String englishNationality) {
		this.englishNationality = englishNationality;
	}

	public String getPositionGrade() {
		return positionGrade;
	}

	public void setPositionGrade(String positionGrade) {
		this.positionGrade = positionGrade;
	}

	public String getEmployeeGrade() {
		return employeeGrade;
	}

	public void setEmployeeGrade(String employeeGrade) {
		this.employeeGrade = employeeGrade;
	}

	public String getEmployeeStep() {
		return employeeStep;
	}

	public void setEmployeeStep(String employeeStep) {
		this.employeeStep = employeeStep;
	}

	public String getLeaveBalance() {
		return leaveBalance;
	}

	public void setLeaveBalance(String leaveBalance) {
		this.leaveBalance = leaveBalance;
	}

	public String getOnLeaveFlag() {
		return onLeaveFlag;
	}

	public void setOnLeaveFlag(String onLeaveFlag) {
		this.onLeaveFlag = onLeaveFlag;
	}

	public String getImageLocation() {
		return imageLocation;
	}

	public void setImageLocation(String imageLocation) {
		this.imageLocation = imageLocation;
	}

	/**
	 * Stores the end date as given with no format check, so its format is whatever the caller
	 * supplied.
	 */
	public void setLeaveEndDate(String leaveEndDate) {
		this.leaveEndDate = leaveEndDate;
	}

	public String getLeaveEndDate() {
		return this.leaveEndDate;
	}

}
