/*
 * Describes the fourteen columns of the User table as static property objects for building
 * queries, and resolves a column name back to its property. getAllColumnProperties lists them in
 * the order User_Container binds them. PROPERTY_CONVERTER exposes the name lookup in getProperty
 * through the BaseContentProvider converter interface.
 */
package com.selnelor.iparty.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class User_Table {

    public static final Property<String> userid  =  new Property<String>(User.class, "userid");

    public static final Property<String> phone  =  new Property<String>(User.class, "phone");

    public static final Property<String> password  =  new Property<String>(User.class, "password");

    public static final Property<String> nickname  =  new Property<String>(User.class, "nickname");

    public static final Property<String> avatar  =  new Property<String>(User.class, "avatar");

    public static final Property<String> sex  =  new Property<String>(User.class, "sex");

    public static final IntProperty height  =  new IntProperty(User.class, "height");

    public static final Property<String> birth  =  new Property<String>(User.class, "birth");

    public static final IntProperty cityId  =  new IntProperty(User.class, "cityId");

    public static final Property<String> city  =  new Property<String>(User.class, "city");

    public static final Property<String> career  =  new Property<String>(User.class, "career");

    public static final Property<String> company  =  new Property<String>(User.class, "company");

    public static final Property<String> message  =  new Property<String>(User.class, "message");

    public static final Property<String> impasswd  =  new Property<String>(User.class, "impasswd");

    /**
     * Allocates a new array on every call, so a caller that changes it does not affect later
     * calls. Its order, userid through impasswd, matches the parameter positions used in
     * User_Container.bindToInsertStatement.
     */
    public static final IProperty[]  getAllColumnProperties() {
        return  new IProperty[]{userid,phone,password,nickname,avatar,sex,height,birth,cityId,city,career,company,message,impasswd};
    }

    /**
     * Adapts getProperty to the converter interface, so an unknown name passed here also ends in
     * IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER  =  new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    /**
     * Passes the name through QueryBuilder.quoteIfNeeded before matching, because every case label
     * is in backtick-quoted form; a plain name such as cityId is quoted and then matches the
     * cityId case. Java string switches are case-sensitive, so a name such as cityid reaches the
     * default branch and throws IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName  =  QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`userid`":
                            return userid;
            case "`phone`":
                            return phone;
            case "`password`":
                            return password;
            case "`nickname`":
                            return nickname;
            case "`avatar`":
                            return avatar;
            case "`sex`":
                            return sex;
            case "`height`":
                            return height;
            case "`birth`":
                            return birth;
            case "`cityId`":
                            return cityId;
            case "`city`":
                            return city;
            case "`career`":
                            return career;
            case "`company`":
                            return company;
            case "`message`":
                            return message;
            case "`impasswd`":
                            return impasswd;
            default: throw  new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

}
