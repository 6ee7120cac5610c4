// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: a plain data bean with the fields the project reads and writes.
package com.weathersdk.weather.domain.model.weather;

public class WeatherBean {
    private Long id;
    private long atmosphereid;
    private long astronomyid;
    private long warnid;
    private long windid;
    private int temp;
    private int feels_like;
    private int uv_index;
    private String uv_desc;
    private int max;
    private int min;
    private int code;
    private int convertCode;
    private String description;
    private String date;
    private String dailyDesc;
    private AstronomyBean astronomy;
    private AtmosphereBean atmosphere;
    private java.util.List<ForecastBean> forecast;
    private java.util.List<Hour24WthBean> hour24_wth;
    private WarnBean warn;
    private WindBean wind;

    public WeatherBean() {
    }

    public WeatherBean(Long id, long atmosphereid, long astronomyid, long warnid, long windid, int temp, int feels_like, int uv_index, String uv_desc, int max, int min, int code, int convertCode, String description, String date, String dailyDesc) {
        this.id = id;
        this.atmosphereid = atmosphereid;
        this.astronomyid = astronomyid;
        this.warnid = warnid;
        this.windid = windid;
        this.temp = temp;
        this.feels_like = feels_like;
        this.uv_index = uv_index;
        this.uv_desc = uv_desc;
        this.max = max;
        this.min = min;
        this.code = code;
        this.convertCode = convertCode;
        this.description = description;
        this.date = date;
        this.dailyDesc = dailyDesc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAtmosphereid() {
        return atmosphereid;
    }

    public void setAtmosphereid(long atmosphereid) {
        this.atmosphereid = atmosphereid;
    }

    public long getAstronomyid() {
        return astronomyid;
    }

    public void setAstronomyid(long astronomyid) {
        this.astronomyid = astronomyid;
    }

    public long getWarnid() {
        return warnid;
    }

    public void setWarnid(long warnid) {
        this.warnid = warnid;
    }

    public long getWindid() {
        return windid;
    }

    public void setWindid(long windid) {
        this.windid = windid;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getFeels_like() {
        return feels_like;
    }

    public void setFeels_like(int feels_like) {
        this.feels_like = feels_like;
    }

    public int getUv_index() {
        return uv_index;
    }

    public void setUv_index(int uv_index) {
        this.uv_index = uv_index;
    }

    public String getUv_desc() {
        return uv_desc;
    }

    public void setUv_desc(String uv_desc) {
        this.uv_desc = uv_desc;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConvertCode() {
        return convertCode;
    }

    public void setConvertCode(int convertCode) {
        this.convertCode = convertCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDailyDesc() {
        return dailyDesc;
    }

    public void setDailyDesc(String dailyDesc) {
        this.dailyDesc = dailyDesc;
    }

    public AstronomyBean getAstronomy() {
        return astronomy;
    }

    public void setAstronomy(AstronomyBean astronomy) {
        this.astronomy = astronomy;
    }

    public AtmosphereBean getAtmosphere() {
        return atmosphere;
    }

    public void setAtmosphere(AtmosphereBean atmosphere) {
        this.atmosphere = atmosphere;
    }

    public java.util.List<ForecastBean> getForecast() {
        return forecast;
    }

    public void setForecast(java.util.List<ForecastBean> forecast) {
        this.forecast = forecast;
    }

    public java.util.List<Hour24WthBean> getHour24_wth() {
        return hour24_wth;
    }

    public void setHour24_wth(java.util.List<Hour24WthBean> hour24_wth) {
        this.hour24_wth = hour24_wth;
    }

    public WarnBean getWarn() {
        return warn;
    }

    public void setWarn(WarnBean warn) {
        this.warn = warn;
    }

    public WindBean getWind() {
        return wind;
    }

    public void setWind(WindBean wind) {
        this.wind = wind;
    }
}
