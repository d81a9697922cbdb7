/*
 * Declares queries over the KBCategoryDetails table, where a parentCategoryId of '-1' marks a root
 * category and rootCategId links a category to its root. Two helper methods choose between root
 * and non-root queries by whether the given id is empty. The other methods cover pattern searches,
 * a parent lookup, and bulk insert, update and delete.
 */
package com.zoho.desk.asap.kb.localdata;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class DeskKBCategoryDAO {

    @Query("SELECT * FROM KBCategoryDetails ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> getAllKBCategories();

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one returns the locale's root
     * categories; any other value returns the direct children of that parent in that locale.
     */
    public List<KBCategoryEntitiy> getKBCategories(String parentCategoryId, String localeId) {
        List<KBCategoryEntitiy> kbList;
        if (TextUtils.isEmpty(parentCategoryId)) {
            kbList = getKBRootCategories(localeId);
        } else {
            kbList = getKBChildCategories(parentCategoryId, localeId);
        }
        return kbList;
    }

    @Query("SELECT * FROM KBCategoryDetails WHERE localeId =:localeId AND parentCategoryId = '-1' ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> getKBRootCategories(String localeId);

    @Query("SELECT * FROM KBCategoryDetails WHERE parentCategoryId = '-1' ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> getKBRootCategories();

    /**
     * Unlike getKBCategories, neither branch filters by locale: a non-empty id returns every
     * non-root row whose rootCategId equals it, and an empty one returns all roots.
     */
    public List<KBCategoryEntitiy> getKBCategoriesUnderRoot(String rootCategId) {
        if (!TextUtils.isEmpty(rootCategId)) {
            return getKBCategoriesUnderRootCateg(rootCategId);
        } else {
            return getKBRootCategories();
        }
    }

    @Query("SELECT * FROM KBCategoryDetails WHERE rootCategId = :rootCategId AND  parentCategoryId != '-1' ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> getKBCategoriesUnderRootCateg(String rootCategId);

    @Query("SELECT * FROM KBCategoryDetails WHERE localeId =:localeId AND parentCategoryId=:parentCategId ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> getKBChildCategories(String parentCategId, String localeId);

    /**
     * These match the pattern against the parentCategoryId and categoryId columns, not against a
     * title.
     */
    @Query("SELECT * FROM KBCategoryDetails WHERE localeId =:localeId AND parentCategoryId LIKE :parentCategoryName ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> searchKBParentCategories(String parentCategoryName, String localeId);

    @Query("SELECT * FROM KBCategoryDetails WHERE localeId =:localeId AND categoryId LIKE :categoryName ORDER BY position ASC")
    public abstract List<KBCategoryEntitiy> searchKBChildCategories(String categoryName, String localeId);

    /**
     * Returns the value from the first matching row, or null when no row has that categoryId.
     */
    @Query("SELECT parentCategoryId FROM KBCategoryDetails WHERE categoryId =:categId")
    public abstract String getParentCategId(String categId);

    @Update
    public abstract void updateKBCategories(ArrayList<KBCategoryEntitiy> kbCategoryList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertKBCategories(ArrayList<KBCategoryEntitiy> kbCategoryList);

    @Delete
    public abstract void deleteKBCategories(ArrayList<KBCategoryEntitiy> kbCategoryList);

    /**
     * Keeps only rows whose parentCategoryId equals the argument and deletes the rest; in SQL, !=
     * against a NULL column is not true, so rows with a NULL parent also stay.
     */
    @Query("DELETE FROM KBCategoryDetails WHERE parentCategoryId != :categoryId")
    public abstract void deleteKBCategories(String categoryId);

    @Query("DELETE FROM KBCategoryDetails")
    public abstract void deleteKBCategories();

}
