package com.fr.dog.mods;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Thin Gson wrappers. A new Gson is built on each call.
 */
public class JSONManager {

    /*
    exportToJSON() -> Преобразовывает объект в JSON-строку.
    importFromJSON() -> Преобразует JSON-строку со всеми данными в объект.
    Object -- Любой объект, который нужно превратить в JSON, например класс.
    Class -- Класс данных, который мы получаем из JSON.
    Type -- Вспомогательный класс для обработки массивов в JSON.
     */

    public static String exportToJSON(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static<T> T importFromJSON(String jsonString, Class<T> valueClass){
        Gson gson = new Gson();
        return gson.fromJson(jsonString, valueClass);
    }

    /**
     * This overload is for generic targets such as ArrayList<Mod>. Erasure stops a Class from
     * carrying the element type, so callers pass a TypeToken type.
     */
    public static<T> T importFromJSON(String jsonString, Type valueType){
        Gson gson = new Gson();
        return gson.fromJson(jsonString, valueType);
    }

}
