/*
 * Holds a geocoded place and renders it as a comma-joined caption of city, street and house,
 * falling back to fullName; region and coordinates are carried but not used in the caption.
 */
package ru.melritra.pan.pandorabt.map;

public class Address {

    public String city;
    public String street;
    public String house;
    public String fullName;
    public String region;

    public Double latitude;
    public Double longitude;

    private String separatorFor(String str){
        return !str.equals("") ? ", " : "";
    }

    @Override
    public String toString() {
        String caption = "";

        if(city != null)
            caption  = city;
        if(street != null)
            caption += separatorFor(caption) + street;
        if(house != null)
            caption += separatorFor(caption) + house;
        // Example: city null, street "B", house "5" gives "B, 5", because separatorFor adds ", "
        // only after non-empty text; if all three are null the result is fullName, which may
        // itself be null.
        if(caption.equals(""))
            caption = fullName;
        return caption;
    }
}
