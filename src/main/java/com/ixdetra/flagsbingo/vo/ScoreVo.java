/*
 * Plain holder for one score row: a rank, date and time as strings, and a numeric score.
 */
package com.ixdetra.flagsbingo.vo;

public class ScoreVo {

    public int rank;
    public String date;
    public String time;
    public double score;

    public ScoreVo( int rank , String date , String time , double score ) {
        this.rank = rank;
        this.date = date;
        this.time = time;
        this.score = score;
    }
}
