/*
 * Holds one scheduled appointment as a flat set of fields that are only stored and read back:
 * identifiers for the person, appointment and event, contact details, the visit date and time in
 * several forms, and English and Arabic versions of names, visit type, provider, specialty, place,
 * building, facility and location. No method computes, checks or converts a value, so every getter
 * returns exactly what the last matching setter stored, or null if none was called. The class is
 * Serializable, so an instance can be passed whole wherever Java serialization is used.
 */
package elnovex.edu.sa.igmob.objects;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and data serialized with the old shape then fails to
 * deserialize with an InvalidClassException. The fields are protected, so subclasses can read and
 * write them without going through the accessors.
 */
public class AppointmentVO implements Serializable{
	/**
	 * The numeric identifiers are boxed Integers that stay null until set; assigning a getter's
	 * result to an int unboxes it and throws NullPointerException when the value was never set.
	 */
	protected Integer personId;
	protected Integer scheduledAppointmentId;
	protected Integer scheduledEventId;
	protected String mrn;
	protected String phoneNumber;
	protected String username;
	
	/**
	 * The visit moment is kept in parallel forms that nothing here keeps in step: the Gregorian
	 * date-time as text, the Hijri date split into day, month and year numbers, the weekday and
	 * Hijri month name in English and Arabic, and the time of day as text.
	 */
	protected String visitEnglishGregorianDateTime;
	protected Integer visitHijriDate;
	protected Integer visitHijriMonth;
	protected Integer visitHijriYear;
	protected String visitEnglishDay;
	protected String visitArabicDay;
	protected String visitTimeHH24MM;
	protected String visitEnglishHijriMonthName;
	protected String visitArabicHijriMonthName;
	

	/**
	 * The name parts and the full name are independent; setting the first, middle or last name
	 * does not update englishFullName, so a caller that wants the combined name must set it too.
	 */
	protected String englishFirstName;
	protected String englishMiddleName;
	protected String englishLastName;
	protected String englishFullName;
	
	/**
	 * Arabic names have first, middle and last parts only, with no Arabic counterpart to
	 * englishFullName.
	 */
	protected String arabicFirstName;
	protected String arabicMiddleName;
	protected String arabicLastName;
	
	protected String englishReferringSource;
	protected String arabicReferringSource;
	
	/**
	 * A second English referring source stored alongside the first, with no Arabic pair.
	 */
	protected String englishReferringSource2;
	
	protected String englishVisitType;
	protected String arabicVisitType;
	
	/**
	 * Provider and physician names are separate fields; the physician name exists only in English,
	 * and its accessors sit further down next to the phone number and username accessors.
	 */
	protected String englishProviderName;
	protected String arabicProviderName;
	protected String englishPhysicianName;
	
	
	protected String englishSpecialty;
	protected String arabicSpecialty;
	
	protected String englishPlace;
	protected String arabicPlace;
	
	protected String englishBuilding;
	protected String arabicBuilding;
	
	protected String englishFacility;
	protected String arabicFacility;
	
	protected String englishLocation;
	protected String arabicLocation;
	
	protected String englishPersonnelGroupType;
	

	/**
	 * Returns the stored Integer as is, which is null if setPersonId was never called.
	 */
	public Integer getPersonId() {
		return personId;
	}
	public void setPersonId(Integer personId) {
		this.personId = personId;
	}
	public Integer getScheduledAppointmentId() {
		return scheduledAppointmentId;
	}
	public void setScheduledAppointmentId(Integer scheduledAppointmentId) {
		this.scheduledAppointmentId = scheduledAppointmentId;
	}
	public Integer getScheduledEventId() {
		return scheduledEventId;
	}
	public void setScheduledEventId(Integer scheduledEventId) {
		this.scheduledEventId = scheduledEventId;
	}
	public String getMrn() {
		return mrn;
	}
	public void setMrn(String mrn) {
		this.mrn = mrn;
	}
	/**
	 * The accessor pairs below are not in field order; each pair reads and writes only its own
	 * field, so no setter affects any other getter's result.
	 */
	public String getEnglishFirstName() {
		return englishFirstName;
	}
	public void setEnglishFirstName(String englishFirstName) {
		this.englishFirstName = englishFirstName;
	}
	public String getEnglishMiddleName() {
		return englishMiddleName;
	}
	public void setEnglishMiddleName(String englishMiddleName) {
		this.englishMiddleName = englishMiddleName;
	}
	public String getEnglishLastName() {
		return englishLastName;
	}
	public void setEnglishLastName(String englishLastName) {
		this.englishLastName = englishLastName;
	}
	public String getEnglishFullName() {
		return englishFullName;
	}
	public void setEnglishFullName(String englishFullName) {
		this.englishFullName = englishFullName;
	}
	public String getArabicFirstName() {
		return arabicFirstName;
	}
	public void setArabicFirstName(String arabicFirstName) {
		this.arabicFirstName = arabicFirstName;
	}
	public String getArabicMiddleName() {
		return arabicMiddleName;
	}
	public void setArabicMiddleName(String arabicMiddleName) {
		this.arabicMiddleName = arabicMiddleName;
	}
	public String getArabicLastName() {
		return arabicLastName;
	}
	public void setArabicLastName(String arabicLastName) {
		this.arabicLastName = arabicLastName;
	}
	public String getEnglishReferringSource() {
		return englishReferringSource;
	}
	public void setEnglishReferringSource(String englishReferringSource) {
		this.englishReferringSource = englishReferringSource;
	}
	public String getArabicReferringSource() {
		return arabicReferringSource;
	}
	public void setArabicReferringSource(String arabicReferringSource) {
		this.arabicReferringSource = arabicReferringSource;
	}
	public String getEnglishReferringSource2() {
		return englishReferringSource2;
	}
	public void setEnglishReferringSource2(String englishReferringSource2) {
		this.englishReferringSource2 = englishReferringSource2;
	}
	
	public String getEnglishVisitType() {
		return englishVisitType;
	}
	public void setEnglishVisitType(String englishVisitType) {
		this.englishVisitType = englishVisitType;
	}
	public String getArabicVisitType() {
		return arabicVisitType;
	}
	public void setArabicVisitType(String arabicVisitType) {
		this.arabicVisitType = arabicVisitType;
	}
	public String getEnglishProviderName() {
		return englishProviderName;
	}
	public void setEnglishProviderName(String englishProviderName) {
		this.englishProviderName = englishProviderName;
	}
	public String getArabicProviderName() {
		return arabicProviderName;
	}
	public void setArabicProviderName(String arabicProviderName) {
		this.arabicProviderName = arabicProviderName;
	}
	public String getEnglishSpecialty() {
		return englishSpecialty;
	}
	public void setEnglishSpecialty(String englishSpecialty) {
		this.englishSpecialty = englishSpecialty;
	}
	public String getArabicSpecialty() {
		return arabicSpecialty;
	}
	public void setArabicSpecialty(String arabicSpecialty) {
		this.arabicSpecialty = arabicSpecialty;
	}
	public String getEnglishPlace() {
		return englishPlace;
	}
	public void setEnglishPlace(String englishPlace) {
		this.englishPlace = englishPlace;
	}
	public String getArabicPlace() {
		return arabicPlace;
	}
	public void setArabicPlace(String arabicPlace) {
		this.arabicPlace = arabicPlace;
	}
	public String getEnglishBuilding() {
		return englishBuilding;
	}
	public void setEnglishBuilding(String englishBuilding) {
		this.englishBuilding = englishBuilding;
	}
	public String getArabicBuilding() {
		return arabicBuilding;
	}
	public void setArabicBuilding(String arabicBuilding) {
		this.arabicBuilding = arabicBuilding;
	}
	public String getEnglishFacility() {
		return englishFacility;
	}
	public void setEnglishFacility(String englishFacility) {
		this.englishFacility = englishFacility;
	}
	public String getArabicFacility() {
		return arabicFacility;
	}
	public void setArabicFacility(String arabicFacility) {
		this.arabicFacility = arabicFacility;
	}
	public String getEnglishLocation() {
		return englishLocation;
	}
	public void setEnglishLocation(String englishLocation) {
		this.englishLocation = englishLocation;
	}
	public String getArabicLocation() {
		return arabicLocation;
	}
	public void setArabicLocation(String arabicLocation) {
		this.arabicLocation = arabicLocation;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getEnglishPhysicianName() {
		return englishPhysicianName;
	}
	public void setEnglishPhysicianName(String englishPhysicianName) {
		this.englishPhysicianName = englishPhysicianName;
	}
	public String getEnglishPersonnelGroupType() {
		return englishPersonnelGroupType;
	}
	public void setEnglishPersonnelGroupType(String englishPersonnelGroupType) {
		this.englishPersonnelGroupType = englishPersonnelGroupType;
	}
	public String getVisitTimeHH24MM() {
		return visitTimeHH24MM;
	}
	public void setVisitTimeHH24MM(String visitTimeHH24MM) {
		this.visitTimeHH24MM = visitTimeHH24MM;
	}
	
	
	
	/**
	 * The Hijri parts are separate Integers with no range check here; a caller building a date
	 * from them must handle any of the three being null.
	 */
	public Integer getVisitHijriDate() {
		return visitHijriDate;
	}
	public void setVisitHijriDate(Integer visitHijriDate) {
		this.visitHijriDate = visitHijriDate;
	}
	public Integer getVisitHijriMonth() {
		return visitHijriMonth;
	}
	public void setVisitHijriMonth(Integer visitHijriMonth) {
		this.visitHijriMonth = visitHijriMonth;
	}
	public Integer getVisitHijriYear() {
		return visitHijriYear;
	}
	public void setVisitHijriYear(Integer visitHijriYear) {
		this.visitHijriYear = visitHijriYear;
	}
	public String getVisitEnglishDay() {
		return visitEnglishDay;
	}
	public void setVisitEnglishDay(String visitEnglishDay) {
		this.visitEnglishDay = visitEnglishDay;
	}
	public String getVisitArabicDay() {
		return visitArabicDay;
	}
	public void setVisitArabicDay(String visitArabicDay) {
		this.visitArabicDay = visitArabicDay;
	}
	public String getVisitEnglishHijriMonthName() {
		return visitEnglishHijriMonthName;
	}
	public void setVisitEnglishHijriMonthName(String visitEnglishHijriMonthName) {
		this.visitEnglishHijriMonthName = visitEnglishHijriMonthName;
	}
	public String getVisitArabicHijriMonthName() {
		return visitArabicHijriMonthName;
	}
	public void setVisitArabicHijriMonthName(String visitArabicHijriMonthName) {
		this.visitArabicHijriMonthName = visitArabicHijriMonthName;
	}
	/**
	 * Returns the Gregorian date-time as the stored text; no parsing or formatting happens here,
	 * so its layout is whatever the setter received.
	 */
	public String getVisitEnglishGregorianDateTime() {
		return visitEnglishGregorianDateTime;
	}
	public void setVisitEnglishGregorianDateTime(
			String visitEnglishGregorianDateTime) {
		this.visitEnglishGregorianDateTime = visitEnglishGregorianDateTime;
	}



	
}
