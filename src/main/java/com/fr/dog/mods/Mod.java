/*
 * Holds one mod as Gson parses it from the JSON catalogue, filling fields by name, including
 * title_ru and desc_ru, which neither constructor sets. The title and description getters choose
 * Russian or default text from MainActivity.localeDevice, while the setters write only the default
 * fields.
 */
package com.fr.dog.mods;

import java.util.ArrayList;

public class Mod {
    public int id;// row id in the favorites table
    private ArrayList<String> images;//it is the images of mod
    private String file;// it is the file of mod
    private String title_def, title_ru;
    private String desc_def, desc_ru; // описание мода: по умолчанию и ru

    public Mod(ArrayList<String> images, String file, String title, String desc){
        this.images = images;
        this.title_def = title;
        this.file = file;
        this.desc_def = desc;
    }

    public Mod(ArrayList<String> images, String file, String title, String desc, int id){
        this.images = images;
        this.title_def = title;
        this.file = file;
        this.desc_def = desc;
        this.id = id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTitle_def() {
        // localeDevice must already be set by MainActivity.onCreate, since equals is called on it;
        // under "ru" a mod without title_ru yields null.
        return MainActivity.localeDevice.equals("ru") ? title_ru : title_def;
    }

    public void setTitle_def(String title_def) {
        this.title_def = title_def;
    }

    public String getDesc_def() {
        // Same locale switch as the title: "ru" returns desc_ru, any other language desc_def.
        return MainActivity.localeDevice.equals("ru") ? desc_ru : desc_def;
    }

    public void setDesc_def(String desc_def) {
        this.desc_def = desc_def;
    }
}
