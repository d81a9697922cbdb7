// Part of the stand-in for the Zoho Desk portal SDK's tickets database (DeskTicketsDatabase): the
// tree commits the Room-generated _Impl of the thread and comment DAOs but not this one, so it is
// written by hand in the shape Room generates for TicketDAO (no annotation processor runs in this
// build), over the `DeskTickets` table of TicketEntity. insertTicketsList and updateTicket insert
// with OR REPLACE: ticketId is unique, so a ticket stored again replaces its row.
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.ArrayList;
import java.util.List;

public class TicketDAO_Impl extends TicketDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTicketEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketsList;

  public TicketDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketEntity = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeskTickets`(`_id`,`ticketId`,`email`,`priority`,`status`,`subject`,`departmentId`,`phone`,`ticketnumber`,`descriptionData`,`channel`,`createdTime`,`closedTime`,`creatorPhotoURL`,`creatorName`,`assigneephotoURL`,`dueDate`,`assigneeName`,`assigneeId`,`classification`,`responseDueDate`,`category`,`commentCount`,`productId`,`modifiedTime`,`modifiedByUsername`,`modifiedByUserID`,`modifiedByUserphotoURL`,`contactId`,`hasBluePrint`,`resolution`,`threadCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPriority());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getTicketNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTicketNumber());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChannel());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedTime());
        }
        if (value.getClosedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClosedTime());
        }
        if (value.getCreatorPhotoURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatorPhotoURL());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreatorName());
        }
        if (value.getAssigneePhotoURL() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAssigneePhotoURL());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDueDate());
        }
        if (value.getAssigneeName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAssigneeName());
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAssigneeId());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClassification());
        }
        if (value.getResponseDueDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getResponseDueDate());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategory());
        }
        stmt.bindLong(23, value.getCommentCount());
        if (value.getProductId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getProductId());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getModifiedTime());
        }
        if (value.getModifiedByUserName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModifiedByUserName());
        }
        if (value.getModifiedByUserId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModifiedByUserId());
        }
        if (value.getModifiedByUserPhotoURL() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModifiedByUserPhotoURL());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getContactId());
        }
        final int _tmp_hasBluePrint;
        _tmp_hasBluePrint = value.getHasBluePrint() ? 1 : 0;
        stmt.bindLong(30, _tmp_hasBluePrint);
        if (value.getResolution() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getResolution());
        }
        stmt.bindLong(32, value.getThreadCount());
      }
    };
    this.__preparedStmtOfDeleteTicketsList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskTickets";
        return _query;
      }
    };
  }

  @Override
  public void insertTicketsList(List<TicketEntity> tickets) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketEntity.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTicket(TicketEntity ticket) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketEntity.insert(ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ticketsSync(List<TicketEntity> ticketEntityList) {
    __db.beginTransaction();
    try {
      super.ticketsSync(ticketEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketsList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketsList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketsList.release(_stmt);
    }
  }

  @Override
  public List<TicketEntity> getTickets() {
    final String _sql = "SELECT * FROM DeskTickets ORDER BY modifiedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("ticketnumber");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("descriptionData");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfClosedTime = _cursor.getColumnIndexOrThrow("closedTime");
      final int _cursorIndexOfCreatorPhotoURL = _cursor.getColumnIndexOrThrow("creatorPhotoURL");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creatorName");
      final int _cursorIndexOfAssigneePhotoURL = _cursor.getColumnIndexOrThrow("assigneephotoURL");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("dueDate");
      final int _cursorIndexOfAssigneeName = _cursor.getColumnIndexOrThrow("assigneeName");
      final int _cursorIndexOfAssigneeId = _cursor.getColumnIndexOrThrow("assigneeId");
      final int _cursorIndexOfClassification = _cursor.getColumnIndexOrThrow("classification");
      final int _cursorIndexOfResponseDueDate = _cursor.getColumnIndexOrThrow("responseDueDate");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfModifiedByUserName = _cursor.getColumnIndexOrThrow("modifiedByUsername");
      final int _cursorIndexOfModifiedByUserId = _cursor.getColumnIndexOrThrow("modifiedByUserID");
      final int _cursorIndexOfModifiedByUserPhotoURL = _cursor.getColumnIndexOrThrow("modifiedByUserphotoURL");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfHasBluePrint = _cursor.getColumnIndexOrThrow("hasBluePrint");
      final int _cursorIndexOfResolution = _cursor.getColumnIndexOrThrow("resolution");
      final int _cursorIndexOfThreadCount = _cursor.getColumnIndexOrThrow("threadCount");
      final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TicketEntity _item = new TicketEntity();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setPriority(_cursor.getString(_cursorIndexOfPriority));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _item.setDepartmentId(_cursor.getString(_cursorIndexOfDepartmentId));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setTicketNumber(_cursor.getString(_cursorIndexOfTicketNumber));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setClosedTime(_cursor.getString(_cursorIndexOfClosedTime));
        _item.setCreatorPhotoURL(_cursor.getString(_cursorIndexOfCreatorPhotoURL));
        _item.setCreatorName(_cursor.getString(_cursorIndexOfCreatorName));
        _item.setAssigneePhotoURL(_cursor.getString(_cursorIndexOfAssigneePhotoURL));
        _item.setDueDate(_cursor.getString(_cursorIndexOfDueDate));
        _item.setAssigneeName(_cursor.getString(_cursorIndexOfAssigneeName));
        _item.setAssigneeId(_cursor.getString(_cursorIndexOfAssigneeId));
        _item.setClassification(_cursor.getString(_cursorIndexOfClassification));
        _item.setResponseDueDate(_cursor.getString(_cursorIndexOfResponseDueDate));
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setModifiedByUserName(_cursor.getString(_cursorIndexOfModifiedByUserName));
        _item.setModifiedByUserId(_cursor.getString(_cursorIndexOfModifiedByUserId));
        _item.setModifiedByUserPhotoURL(_cursor.getString(_cursorIndexOfModifiedByUserPhotoURL));
        _item.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _item.setHasBluePrint(_cursor.getInt(_cursorIndexOfHasBluePrint) != 0);
        _item.setResolution(_cursor.getString(_cursorIndexOfResolution));
        _item.setThreadCount(_cursor.getInt(_cursorIndexOfThreadCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TicketEntity getTicket(long ticketId) {
    final String _sql = "SELECT * FROM DeskTickets WHERE ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ticketId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("ticketnumber");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("descriptionData");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfClosedTime = _cursor.getColumnIndexOrThrow("closedTime");
      final int _cursorIndexOfCreatorPhotoURL = _cursor.getColumnIndexOrThrow("creatorPhotoURL");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creatorName");
      final int _cursorIndexOfAssigneePhotoURL = _cursor.getColumnIndexOrThrow("assigneephotoURL");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("dueDate");
      final int _cursorIndexOfAssigneeName = _cursor.getColumnIndexOrThrow("assigneeName");
      final int _cursorIndexOfAssigneeId = _cursor.getColumnIndexOrThrow("assigneeId");
      final int _cursorIndexOfClassification = _cursor.getColumnIndexOrThrow("classification");
      final int _cursorIndexOfResponseDueDate = _cursor.getColumnIndexOrThrow("responseDueDate");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfModifiedByUserName = _cursor.getColumnIndexOrThrow("modifiedByUsername");
      final int _cursorIndexOfModifiedByUserId = _cursor.getColumnIndexOrThrow("modifiedByUserID");
      final int _cursorIndexOfModifiedByUserPhotoURL = _cursor.getColumnIndexOrThrow("modifiedByUserphotoURL");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfHasBluePrint = _cursor.getColumnIndexOrThrow("hasBluePrint");
      final int _cursorIndexOfResolution = _cursor.getColumnIndexOrThrow("resolution");
      final int _cursorIndexOfThreadCount = _cursor.getColumnIndexOrThrow("threadCount");
      final TicketEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TicketEntity();
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setPriority(_cursor.getString(_cursorIndexOfPriority));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _result.setDepartmentId(_cursor.getString(_cursorIndexOfDepartmentId));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setTicketNumber(_cursor.getString(_cursorIndexOfTicketNumber));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _result.setClosedTime(_cursor.getString(_cursorIndexOfClosedTime));
        _result.setCreatorPhotoURL(_cursor.getString(_cursorIndexOfCreatorPhotoURL));
        _result.setCreatorName(_cursor.getString(_cursorIndexOfCreatorName));
        _result.setAssigneePhotoURL(_cursor.getString(_cursorIndexOfAssigneePhotoURL));
        _result.setDueDate(_cursor.getString(_cursorIndexOfDueDate));
        _result.setAssigneeName(_cursor.getString(_cursorIndexOfAssigneeName));
        _result.setAssigneeId(_cursor.getString(_cursorIndexOfAssigneeId));
        _result.setClassification(_cursor.getString(_cursorIndexOfClassification));
        _result.setResponseDueDate(_cursor.getString(_cursorIndexOfResponseDueDate));
        _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _result.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _result.setProductId(_cursor.getString(_cursorIndexOfProductId));
        _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _result.setModifiedByUserName(_cursor.getString(_cursorIndexOfModifiedByUserName));
        _result.setModifiedByUserId(_cursor.getString(_cursorIndexOfModifiedByUserId));
        _result.setModifiedByUserPhotoURL(_cursor.getString(_cursorIndexOfModifiedByUserPhotoURL));
        _result.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _result.setHasBluePrint(_cursor.getInt(_cursorIndexOfHasBluePrint) != 0);
        _result.setResolution(_cursor.getString(_cursorIndexOfResolution));
        _result.setThreadCount(_cursor.getInt(_cursorIndexOfThreadCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
