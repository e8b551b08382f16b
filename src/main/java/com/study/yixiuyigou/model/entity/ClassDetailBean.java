/*
 * Holds one course or goods record together with its nested series and library beans and its lists
 * of related goods and teachers, and lets the whole tree travel as a Parcel. The no-argument
 * constructor and the setters fill it. The protected Parcel constructor rebuilds it by reading
 * fields in exactly the order writeToParcel wrote them. Lists are written item by item and rebuilt
 * through CREATOR objects, while the nested beans go through writeParcelable. The boxed fields
 * percent and annex_id go through writeValue and readValue, so null survives the round trip.
 */
package com.study.yixiuyigou.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Class extends this type, so it inherits this whole parcel format and the CREATOR below.
 */
public class ClassDetailBean implements Parcelable {
    private int id;
    private String goods_sn;
    private int goods_type;
    private String goods_name;
    private String goods_type_text;
    private String title;
    private String thumb;
    private String author;
    private String text;
    private String summary;
    private String content;
    private String wx_qrcode;
    private String share_icon_path;
    private int is_alone;
    private int people_number;
    private int course_count;
    private int comment_number;
    private int is_follow;
    private int is_show_vip;
    private int is_must_buy;
    private int is_has_order;
    /**
     * is_study is a String while is_study_value is an int. They are separate fields, and each is
     * parcelled with its own type.
     */
    private String is_study;
    private int is_study_value;
    /**
     * Has the same type as this class, so a record can nest related records to any depth, and
     * parcelling recurses through each one.
     */
    private List<ClassDetailBean> related_goods;
    private List<TeacherBean> teachers;
    /**
     * Stays null unless set. writeParcelable and readParcelable carry a null through unchanged.
     */
    private SeriesCourseBean seriesCourse;
    private String price;
    private String price_text;
    private String price_del_text;
    private int course_mode;
    private int course_people;
    private int live_status;
    private String live_time_text;
    private int status;
    /**
     * The three long fields are parcelled with writeLong and readLong, so their full 64-bit range
     * survives.
     */
    private long apply_start_time;
    private long apply_end_time;
    private String expire_time;
    private long update_time;
    private int showText;
    /**
     * A boxed Double, so an absent value stays null instead of becoming 0.0. That is why it is
     * parcelled with writeValue rather than writeDouble.
     */
    private Double percent;
    private int is_try;
    private int study_count;
    private int live_count;
    private int learningNum;
    private int coursesNum;
    private LibBean lib;
    private int isSelect;
    private int follow_id;
    private int isCheck;
    private String annex_path;
    private long playSecond;
    private int duration;
    private int openType;
    private int isResource;
    private String parentId;
    /**
     * A boxed Integer for the same reason as percent: null must stay distinct from 0.
     */
    private Integer annex_id;
    private int is_apply;
    private int is_remind;

    public ClassDetailBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_text() {
        return goods_type_text;
    }

    public void setGoods_type_text(String goods_type_text) {
        this.goods_type_text = goods_type_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWx_qrcode() {
        return wx_qrcode;
    }

    public void setWx_qrcode(String wx_qrcode) {
        this.wx_qrcode = wx_qrcode;
    }

    public String getShare_icon_path() {
        return share_icon_path;
    }

    public void setShare_icon_path(String share_icon_path) {
        this.share_icon_path = share_icon_path;
    }

    public int getIs_alone() {
        return is_alone;
    }

    public void setIs_alone(int is_alone) {
        this.is_alone = is_alone;
    }

    public int getPeople_number() {
        return people_number;
    }

    public void setPeople_number(int people_number) {
        this.people_number = people_number;
    }

    public int getCourse_count() {
        return course_count;
    }

    public void setCourse_count(int course_count) {
        this.course_count = course_count;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_show_vip() {
        return is_show_vip;
    }

    public void setIs_show_vip(int is_show_vip) {
        this.is_show_vip = is_show_vip;
    }

    public int getIs_must_buy() {
        return is_must_buy;
    }

    public void setIs_must_buy(int is_must_buy) {
        this.is_must_buy = is_must_buy;
    }

    public int getIs_has_order() {
        return is_has_order;
    }

    public void setIs_has_order(int is_has_order) {
        this.is_has_order = is_has_order;
    }

    public String getIs_study() {
        return is_study;
    }

    public void setIs_study(String is_study) {
        this.is_study = is_study;
    }

    public int getIs_study_value() {
        return is_study_value;
    }

    public void setIs_study_value(int is_study_value) {
        this.is_study_value = is_study_value;
    }

    public List<ClassDetailBean> getRelated_goods() {
        return related_goods;
    }

    public void setRelated_goods(List<ClassDetailBean> related_goods) {
        this.related_goods = related_goods;
    }

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public SeriesCourseBean getSeriesCourse() {
        return seriesCourse;
    }

    public void setSeriesCourse(SeriesCourseBean seriesCourse) {
        this.seriesCourse = seriesCourse;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getPrice_del_text() {
        return price_del_text;
    }

    public void setPrice_del_text(String price_del_text) {
        this.price_del_text = price_del_text;
    }

    public int getCourse_mode() {
        return course_mode;
    }

    public void setCourse_mode(int course_mode) {
        this.course_mode = course_mode;
    }

    public int getCourse_people() {
        return course_people;
    }

    public void setCourse_people(int course_people) {
        this.course_people = course_people;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_time_text() {
        return live_time_text;
    }

    public void setLive_time_text(String live_time_text) {
        this.live_time_text = live_time_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getApply_start_time() {
        return apply_start_time;
    }

    public void setApply_start_time(long apply_start_time) {
        this.apply_start_time = apply_start_time;
    }

    public long getApply_end_time() {
        return apply_end_time;
    }

    public void setApply_end_time(long apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getShowText() {
        return showText;
    }

    public void setShowText(int showText) {
        this.showText = showText;
    }

    /**
     * May return null. Unboxing the result into a plain double would then throw
     * NullPointerException.
     */
    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public int getIs_try() {
        return is_try;
    }

    public void setIs_try(int is_try) {
        this.is_try = is_try;
    }

    public int getStudy_count() {
        return study_count;
    }

    public void setStudy_count(int study_count) {
        this.study_count = study_count;
    }

    public int getLive_count() {
        return live_count;
    }

    public void setLive_count(int live_count) {
        this.live_count = live_count;
    }

    public int getLearningNum() {
        return learningNum;
    }

    public void setLearningNum(int learningNum) {
        this.learningNum = learningNum;
    }

    public int getCoursesNum() {
        return coursesNum;
    }

    public void setCoursesNum(int coursesNum) {
        this.coursesNum = coursesNum;
    }

    public LibBean getLib() {
        return lib;
    }

    public void setLib(LibBean lib) {
        this.lib = lib;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getAnnex_path() {
        return annex_path;
    }

    public void setAnnex_path(String annex_path) {
        this.annex_path = annex_path;
    }

    public long getPlaySecond() {
        return playSecond;
    }

    public void setPlaySecond(long playSecond) {
        this.playSecond = playSecond;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getIsResource() {
        return isResource;
    }

    public void setIsResource(int isResource) {
        this.isResource = isResource;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * May return null, just like getPercent. Unbox only after a null check.
     */
    public Integer getAnnex_id() {
        return annex_id;
    }

    public void setAnnex_id(Integer annex_id) {
        this.annex_id = annex_id;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    /**
     * Parcel stores no field names, only values in sequence, so each read here must match
     * writeToParcel position by position. Swapping the price and price_text reads, for example,
     * would hand each field the other's string, and inserting a read would shift every later field
     * by one slot.
     */
    protected ClassDetailBean(Parcel in) {
        id = in.readInt();
        goods_sn = in.readString();
        goods_type = in.readInt();
        goods_name = in.readString();
        goods_type_text = in.readString();
        title = in.readString();
        thumb = in.readString();
        author = in.readString();
        text = in.readString();
        summary = in.readString();
        content = in.readString();
        wx_qrcode = in.readString();
        share_icon_path = in.readString();
        is_alone = in.readInt();
        people_number = in.readInt();
        course_count = in.readInt();
        comment_number = in.readInt();
        is_follow = in.readInt();
        is_show_vip = in.readInt();
        is_must_buy = in.readInt();
        is_has_order = in.readInt();
        is_study = in.readString();
        is_study_value = in.readInt();
        // Uses this class's own CREATOR, so each related item is rebuilt through this same
        // constructor. A list written as null comes back null, and an empty list comes back as an
        // empty list.
        related_goods = in.createTypedArrayList(ClassDetailBean.CREATOR);
        // Rebuilt through TeacherBean.CREATOR. The element type must match what writeTypedList
        // wrote at the same position.
        teachers = in.createTypedArrayList(TeacherBean.CREATOR);
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // this class loader. A null written there reads back as null.
        seriesCourse = in.readParcelable(SeriesCourseBean.class.getClassLoader());
        price = in.readString();
        price_text = in.readString();
        price_del_text = in.readString();
        course_mode = in.readInt();
        course_people = in.readInt();
        live_status = in.readInt();
        live_time_text = in.readString();
        status = in.readInt();
        apply_start_time = in.readLong();
        apply_end_time = in.readLong();
        expire_time = in.readString();
        update_time = in.readLong();
        showText = in.readInt();
        // readValue returns whatever type was tagged on write. A written null gives null here, not
        // 0.0, and a written 2.5 comes back as 2.5.
        percent = (Double) in.readValue(Double.class.getClassLoader());
        is_try = in.readInt();
        study_count = in.readInt();
        live_count = in.readInt();
        learningNum = in.readInt();
        coursesNum = in.readInt();
        // Follows the same pattern as seriesCourse, for the nested LibBean.
        lib = in.readParcelable(LibBean.class.getClassLoader());
        isSelect = in.readInt();
        follow_id = in.readInt();
        isCheck = in.readInt();
        annex_path = in.readString();
        playSecond = in.readLong();
        duration = in.readInt();
        openType = in.readInt();
        isResource = in.readInt();
        parentId = in.readString();
        // Mirrors percent: a null stays null, and 7 comes back as Integer 7.
        annex_id = (Integer) in.readValue(Integer.class.getClassLoader());
        is_apply = in.readInt();
        is_remind = in.readInt();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. Any field that is added,
     * removed or moved must change both methods the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(goods_sn);
        dest.writeInt(goods_type);
        dest.writeString(goods_name);
        dest.writeString(goods_type_text);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(author);
        dest.writeString(text);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeString(wx_qrcode);
        dest.writeString(share_icon_path);
        dest.writeInt(is_alone);
        dest.writeInt(people_number);
        dest.writeInt(course_count);
        dest.writeInt(comment_number);
        dest.writeInt(is_follow);
        dest.writeInt(is_show_vip);
        dest.writeInt(is_must_buy);
        dest.writeInt(is_has_order);
        dest.writeString(is_study);
        dest.writeInt(is_study_value);
        // writeTypedList writes the count, or -1 for a null list, then each item's own
        // writeToParcel output with no class name. That is why the reader needs the matching
        // CREATOR.
        dest.writeTypedList(related_goods);
        dest.writeTypedList(teachers);
        // flags is passed through so the nested bean is written under the same flags as this one.
        dest.writeParcelable(seriesCourse, flags);
        dest.writeString(price);
        dest.writeString(price_text);
        dest.writeString(price_del_text);
        dest.writeInt(course_mode);
        dest.writeInt(course_people);
        dest.writeInt(live_status);
        dest.writeString(live_time_text);
        dest.writeInt(status);
        dest.writeLong(apply_start_time);
        dest.writeLong(apply_end_time);
        dest.writeString(expire_time);
        dest.writeLong(update_time);
        dest.writeInt(showText);
        // writeValue tags the value's type, which lets readValue restore either a Double or null.
        dest.writeValue(percent);
        dest.writeInt(is_try);
        dest.writeInt(study_count);
        dest.writeInt(live_count);
        dest.writeInt(learningNum);
        dest.writeInt(coursesNum);
        dest.writeParcelable(lib, flags);
        dest.writeInt(isSelect);
        dest.writeInt(follow_id);
        dest.writeInt(isCheck);
        dest.writeString(annex_path);
        dest.writeLong(playSecond);
        dest.writeInt(duration);
        dest.writeInt(openType);
        dest.writeInt(isResource);
        dest.writeString(parentId);
        // The same tagged write as percent, for the Integer.
        dest.writeValue(annex_id);
        dest.writeInt(is_apply);
        dest.writeInt(is_remind);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used for related_goods and found by Parcel readers. It always constructs a ClassDetailBean,
     * whatever subclass was written.
     */
    public static final Creator<ClassDetailBean> CREATOR = new Creator<ClassDetailBean>() {
        @Override
        public ClassDetailBean createFromParcel(Parcel in) {
            return new ClassDetailBean(in);
        }

        // Returns a sized array for Parcel's array readers, with every slot starting as null.
        @Override
        public ClassDetailBean[] newArray(int size) {
            return new ClassDetailBean[size];
        }
    };

    /**
     * Nested series info. Its two strings are parcelled in a fixed order that the Parcel
     * constructor below reads back.
     */
    public static class SeriesCourseBean implements Parcelable {
        private String goods_sn;
        private String series_goods_name;

        public SeriesCourseBean() {
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getSeries_goods_name() {
            return series_goods_name;
        }

        public void setSeries_goods_name(String series_goods_name) {
            this.series_goods_name = series_goods_name;
        }

        /**
         * The order must match writeToParcel: goods_sn first, then series_goods_name.
         */
        protected SeriesCourseBean(Parcel in) {
            goods_sn = in.readString();
            series_goods_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_sn);
            dest.writeString(series_goods_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable when the outer record reads seriesCourse.
         */
        public static final Creator<SeriesCourseBean> CREATOR = new Creator<SeriesCourseBean>() {
            @Override
            public SeriesCourseBean createFromParcel(Parcel in) {
                return new SeriesCourseBean(in);
            }

            @Override
            public SeriesCourseBean[] newArray(int size) {
                return new SeriesCourseBean[size];
            }
        };
    }

    /**
     * Nested library info. Like the outer record, it keeps percent as a nullable Double.
     */
    public static class LibBean implements Parcelable {
        private String name;
        private int lib_type;
        private Double percent;
        private int is_try;
        private int details_id;
        private String goods_sn;

        public LibBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLib_type() {
            return lib_type;
        }

        public void setLib_type(int lib_type) {
            this.lib_type = lib_type;
        }

        public Double getPercent() {
            return percent;
        }

        public void setPercent(Double percent) {
            this.percent = percent;
        }

        public int getIs_try() {
            return is_try;
        }

        public void setIs_try(int is_try) {
            this.is_try = is_try;
        }

        public int getDetails_id() {
            return details_id;
        }

        public void setDetails_id(int details_id) {
            this.details_id = details_id;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        /**
         * Reads six values in the order writeToParcel writes them, so the two methods must always
         * change together.
         */
        protected LibBean(Parcel in) {
            name = in.readString();
            lib_type = in.readInt();
            // A null percent round-trips as null through readValue, while any number comes back as
            // a Double.
            percent = (Double) in.readValue(Double.class.getClassLoader());
            is_try = in.readInt();
            details_id = in.readInt();
            goods_sn = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(lib_type);
            // A tagged write, so the reader above can tell null apart from a number.
            dest.writeValue(percent);
            dest.writeInt(is_try);
            dest.writeInt(details_id);
            dest.writeString(goods_sn);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by readParcelable when the outer record reads lib.
         */
        public static final Creator<LibBean> CREATOR = new Creator<LibBean>() {
            @Override
            public LibBean createFromParcel(Parcel in) {
                return new LibBean(in);
            }

            @Override
            public LibBean[] newArray(int size) {
                return new LibBean[size];
            }
        };
    }
}
